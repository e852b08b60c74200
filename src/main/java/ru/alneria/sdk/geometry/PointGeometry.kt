/*
 * A point geometry that can be built from a plain point or an elevated point. Each public
 * constructor gets a native handle from the matching overloaded _constructor and passes that
 * handle to the handle constructor.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

public class PointGeometry : Geometry {

    public constructor(nativeValue: Long) : super(nativeValue)

    public constructor(point: GeoPoint) : this(_constructor(point))

    public constructor(point: GeoPointWithElevation) : this(_constructor(point))

    public companion object {

        @JvmStatic
        private external fun _constructor(point: GeoPoint): Long

        @JvmStatic
        private external fun _constructor(point: GeoPointWithElevation): Long
    }

    /**
     * Returns the point wrapped in the two-variant PointGeometryData type.
     */
    private external fun _point(): ru.alneria.sdk.geometry.PointGeometryData

    public val point: ru.alneria.sdk.geometry.PointGeometryData
        get() = _point()

}
