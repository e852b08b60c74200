/*
 * A polyline geometry over a list of points. The list constructor creates the native object, and
 * points is fetched from native code on every read.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

public class PolylineGeometry : Geometry {

    public constructor(nativeValue: Long) : super(nativeValue)

    public constructor(points: List<GeoPoint>) : this(_constructor(points))

    public companion object {

        @JvmStatic
        private external fun _constructor(points: List<GeoPoint>): Long
    }

    private external fun _points(): List<GeoPoint>

    public val points: List<GeoPoint>
        get() = _points()

}
