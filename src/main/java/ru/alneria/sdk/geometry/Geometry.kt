/*
 * Base wrapper over a native geometry handle that exposes its kind, bounding rectangle, minimum
 * and maximum points, and an intersection test. Every property getter calls native code each time
 * it is read, so repeated reads are not cached.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

public open class Geometry(nativeValue: Long) : NativeObject(nativeValue) {

    public companion object

    private external fun _kind(): ru.alneria.sdk.geometry.GeometryKind

    public val kind: ru.alneria.sdk.geometry.GeometryKind
        get() = _kind()

    private external fun _bounds(): GeoRect

    public val bounds: GeoRect
        get() = _bounds()

    private external fun _minPoint(): GeoPoint

    public val minPoint: GeoPoint
        get() = _minPoint()

    private external fun _maxPoint(): GeoPoint

    public val maxPoint: GeoPoint
        get() = _maxPoint()

    public external fun intersects(other: Geometry): Boolean

}
