package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Each property getter below calls into native code on every access; results are not cached on the
 * Kotlin side.
 */
public class DoubleRouteAttribute(handle: Long) : NativeObject(handle) {
    /**
     * Route points with values of attribute.
     */
    public val entries: List<DoubleRouteEntry> get() = _entries()
    /**
     * Every read of entries builds a new list through native code, so keep one reference when
     * iterating repeatedly.
     */
    private external fun _entries(): List<DoubleRouteEntry>

    /**
     * First value of attribute and first point where it is located.
     */
    public val first: DoubleRouteEntry get() = _first()
    private external fun _first(): DoubleRouteEntry

    /**
     * Last value of attribute and last point where it is located.
     */
    public val last: DoubleRouteEntry get() = _last()
    private external fun _last(): DoubleRouteEntry

    /**
     * Size of list entries.
     */
    public val size: Long get() = _size()
    /**
     * Size is a Long, so comparing it with a Kotlin list size needs a conversion.
     */
    private external fun _size(): Long

    /**
     * True if list entries is empty.
     */
    public val isEmpty: Boolean get() = _isEmpty()
    /**
     * Lets callers test for emptiness without building the entries list.
     */
    private external fun _isEmpty(): Boolean

    /**
     * Returns attribute values stored for points in given range.
     * @param begin beginning of range
     * @param end end of range
     * @returns list of DoubleRouteEntry located between begin and end
     */
    public external fun entries(begin: RoutePoint, end: RoutePoint): List<DoubleRouteEntry>

    /**
     * Returns nearest point in route to given.
     * Searches for nearest point forward or equal to given.
     * @param routePoint point to find entry near.
     * @returns route point and attribute value
     */
    public external fun findNearForward(routePoint: RoutePoint): DoubleRouteEntry

    /**
     * Returns nearest point in route to given.
     * Searches for nearest point backward or equal to given.
     * @param routePoint point to find entry near.
     * @returns route point and attribute value
     */
    public external fun findNearBackward(routePoint: RoutePoint): DoubleRouteEntry

    /**
     * The empty companion allows extension members to be declared on the type itself.
     */
    public companion object
}
