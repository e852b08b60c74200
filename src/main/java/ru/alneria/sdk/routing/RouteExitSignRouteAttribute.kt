package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Route exit signs attribute.
 *
 * Route attribute provides route with additional traffic specific information.
 * Each attribute specifies part of route inside some pair of [RoutePoint].
 * Iterator validity is bounded by original RouteAttributes object.
 */
class RouteExitSignRouteAttribute internal constructor(handle: Long) : NativeObject(handle) {

    /**
     * Native size is a Long, unlike entries.size, which is an Int.
     */
    private external fun _size(): Long

    /**
     * Size of list of [RouteExitSignRouteEntry].
     */
    val size: Long
        get() = _size()

    /**
     * Every read crosses into native code and builds a list, so store the result before iterating.
     */
    private external fun _entries(): List<RouteExitSignRouteEntry>

    /**
     * List of [RouteExitSignRouteEntry].
     */
    val entries: List<RouteExitSignRouteEntry>
        get() = _entries()

    /**
     * The non-null type cannot signal absence, so isEmpty is the way to detect an empty attribute.
     */
    private external fun _first(): RouteExitSignRouteEntry

    /**
     * First entry of for all entries in route.
     */
    val first: RouteExitSignRouteEntry
        get() = _first()

    private external fun _last(): RouteExitSignRouteEntry

    /**
     * Last entry for all entries in route.
     */
    val last: RouteExitSignRouteEntry
        get() = _last()

    private external fun _isEmpty(): Boolean

    /** Check if there are not any entries */
    val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * Entries for range.
     * @param from Start point.
     * @param to Finish point.
     *
     * @return Entries between [from] and [to].
     */
    external fun entries(from: RoutePoint, to: RoutePoint): List<RouteExitSignRouteEntry>

    /**
     * Entry for point. Looking by forward direction.
     * @param point for which you want to get entry.
     *
     * @return Entry data for point.
     */
    external fun findNearForward(point: RoutePoint): RouteExitSignRouteEntry

    /**
     * Entry for point. Looking by backward direction.
     * @param point for which you want to get entry.
     *
     * @return Entry data for point.
     */
    external fun findNearBackward(point: RoutePoint): RouteExitSignRouteEntry

    /**
     * The empty companion only lets callers attach extension functions.
     */
    companion object
}
