/*
 * Wraps a native route attribute whose entries pair a RoutePoint with an ObstacleInfo, reading
 * every member through external calls on the NativeObject handle.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class ObstacleInfoRouteAttribute(handle: Long) : NativeObject(handle) {
    /**
     * Reported as Long, not Int, and fetched natively on each read; isEmpty is a separate native
     * call.
     */
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    external fun entries(from: RoutePoint, to: RoutePoint): List<ObstacleInfoRouteEntry>

    external fun findNearForward(point: RoutePoint): ObstacleInfoRouteEntry

    external fun findNearBackward(point: RoutePoint): ObstacleInfoRouteEntry

    val entries: List<ObstacleInfoRouteEntry>
        get() = _entries()

    val first: ObstacleInfoRouteEntry
        get() = _first()

    val last: ObstacleInfoRouteEntry
        get() = _last()

    private external fun _entries(): List<ObstacleInfoRouteEntry>

    private external fun _first(): ObstacleInfoRouteEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): ObstacleInfoRouteEntry

    private external fun _size(): Long

    companion object
}
