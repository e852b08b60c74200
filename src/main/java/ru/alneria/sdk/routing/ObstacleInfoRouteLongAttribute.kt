/*
 * Wraps a native attribute of ObstacleInfoRouteLongEntry values. Like LaneSignRouteLongAttribute,
 * it offers entry(point) and a range lookup instead of the nearest-point searches of
 * ObstacleInfoRouteAttribute.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class ObstacleInfoRouteLongAttribute(handle: Long) : NativeObject(handle) {
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    external fun entries(from: RoutePoint, to: RoutePoint): List<ObstacleInfoRouteLongEntry>

    external fun entry(point: RoutePoint): ObstacleInfoRouteLongEntry

    /**
     * Each read calls _entries() again in native code, so hold the list in a local when using it
     * more than once.
     */
    val entries: List<ObstacleInfoRouteLongEntry>
        get() = _entries()

    val first: ObstacleInfoRouteLongEntry
        get() = _first()

    val last: ObstacleInfoRouteLongEntry
        get() = _last()

    private external fun _entries(): List<ObstacleInfoRouteLongEntry>

    private external fun _first(): ObstacleInfoRouteLongEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): ObstacleInfoRouteLongEntry

    private external fun _size(): Long

    companion object
}
