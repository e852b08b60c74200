/*
 * A geometry made of a list of child geometries. The list constructor passes the list to native
 * code to get a handle, and elements reads the children back from native code on each access.
 */
package ru.alneria.sdk.geometry

public class ComplexGeometry : Geometry {

    public constructor(nativeValue: Long) : super(nativeValue)

    public constructor(geometries: List<Geometry>) : this(_constructor(geometries))

    public companion object {

        @JvmStatic
        private external fun _constructor(geometries: List<Geometry>): Long
    }

    private external fun _elements(): List<ru.alneria.sdk.geometry.Geometry>

    public val elements: List<ru.alneria.sdk.geometry.Geometry>
        get() = _elements()

}
