package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Stores information about road events along a route.
 */
public class RoadEventRouteAttribute(nativePointer: Long) : NativeObject(nativePointer) {
    /**
     * Empty companion object, kept so extensions can be declared on the companion.
     */
    public companion object

    /**
     * All road events along the route.
     */
    public val entries: List<RoadEventRouteEntry>
        get() = _entries()

    /**
     * Each property read calls into native code again for the object at nativePointer. Nothing is
     * cached on the Kotlin side.
     */
    private external fun _entries(): List<RoadEventRouteEntry>

    /**
     * Get the first road event of the span.
     */
    public val first: RoadEventRouteEntry
        get() = _first()

    /**
     * Check isEmpty before reading first or last. What they return for an empty span is decided in
     * native code.
     */
    private external fun _first(): RoadEventRouteEntry

    /**
     * Check whether span is empty or not.
     * Returns true if span is empty.
     */
    public fun isEmpty(): Boolean = _isEmpty()

    private external fun _isEmpty(): Boolean

    /**
     * Get the last road event of the span.
     */
    public val last: RoadEventRouteEntry
        get() = _last()

    private external fun _last(): RoadEventRouteEntry

    /**
     * Get a span of road events corresponding to given span of RoutePoints.
     */
    public external fun entries(start: RoutePoint, end: RoutePoint): List<RoadEventRouteEntry>

    /**
     * Get the number of road events of the span.
     */
    public val size: ULong
        get() = _size()

    /**
     * The size is unsigned 64-bit, so narrowing it to Int needs a range check.
     */
    private external fun _size(): ULong

    /**
     * Find the road event closest to the given RoutePoint backward.
     */
    public external fun findNearBackward(point: RoutePoint): RoadEventRouteEntry

    /**
     * Find the road event closest to the given RoutePoint forward.
     */
    public external fun findNearForward(point: RoutePoint): RoadEventRouteEntry
}
