/*
 * Wraps a native route attribute whose entries pair a RoutePoint with a Duration. Besides the
 * shared lookups by range and nearest point, it exposes calculateDuration, which hands a single
 * RoutePoint to native code and returns a Duration.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

class MillisecondsRouteAttribute(handle: Long) : NativeObject(handle) {
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    external fun entries(from: RoutePoint, to: RoutePoint): List<MillisecondsRouteEntry>

    external fun findNearForward(point: RoutePoint): MillisecondsRouteEntry

    external fun findNearBackward(point: RoutePoint): MillisecondsRouteEntry

    /**
     * Unlike the find methods, this returns a bare Duration with no RoutePoint attached.
     */
    external fun calculateDuration(point: RoutePoint): Duration

    val entries: List<MillisecondsRouteEntry>
        get() = _entries()

    val first: MillisecondsRouteEntry
        get() = _first()

    val last: MillisecondsRouteEntry
        get() = _last()

    private external fun _entries(): List<MillisecondsRouteEntry>

    private external fun _first(): MillisecondsRouteEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): MillisecondsRouteEntry

    private external fun _size(): Long

    companion object
}
