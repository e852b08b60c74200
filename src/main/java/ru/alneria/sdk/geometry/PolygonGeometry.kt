/*
 * A polygon geometry described by a list of contours, each of which is a list of points. The list
 * constructor creates the native object, and contours reads the contours back from native code on
 * each access.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

public class PolygonGeometry : Geometry {

    public constructor(nativeValue: Long) : super(nativeValue)

    public constructor(contours: List<List<GeoPoint>>) : this(_constructor(contours))

    public companion object {

        @JvmStatic
        private external fun _constructor(contours: List<List<GeoPoint>>): Long
    }

    private external fun _contours(): List<List<GeoPoint>>

    public val contours: List<List<GeoPoint>>
        get() = _contours()

}
