package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Route attribute with geo point values.
 */
class GeoPointRouteAttribute(handle: Long): NativeObject(handle) {

    /**
     * This and the getters below do not cache: every read calls into native code and builds a new
     * result.
     */
    val entries: List<GeoPointRouteEntry>
        get() = _entries()

    val first: GeoPointRouteEntry
        get() = _first()

    val last: GeoPointRouteEntry
        get() = _last()

    /**
     * Count of entries, as opposed to length, which is a route distance.
     */
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * Path length covered by the attribute, computed natively on each read.
     */
    val length: RouteDistance
        get() = _length()

    /**
     * Whether the attribute has no entries.
     */
    private external fun _isEmpty(): Boolean

    /**
     * Creates an entries list.
     */
    private external fun _entries(): List<GeoPointRouteEntry>

    /**
     * Creates an entry list in segment [start, end].
     */
    external fun entries(start: RoutePoint, end: RoutePoint) : List<GeoPointRouteEntry>

    /**
     * Creates the first entry.
     */
    private external fun _first(): GeoPointRouteEntry

    /**
     * Creates the last entry.
     */
    private external fun _last(): GeoPointRouteEntry

    /**
     * Finds the nearest entry forward from the point.
     */
    external fun findNearForward(point: RoutePoint): GeoPointRouteEntry?

    /**
     * Finds the nearest entry backward from the point.
     */
    external fun findNearBackward(point: RoutePoint): GeoPointRouteEntry?

    /**
     * Get route attribute path length
     */
    private external fun _length(): RouteDistance

    /**
     * Get route attribute value count
     */
    private external fun _size(): Long

    /**
     * Calculates the geo point for the route point.
     */
    external fun calculateGeoPoint(point: RoutePoint): SegmentGeoPoint

    companion object {}
}
