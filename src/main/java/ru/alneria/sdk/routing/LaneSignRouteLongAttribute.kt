/*
 * Wraps a native attribute of lane signs, whose entries carry a RoutePoint, a RouteDistance length
 * and a RouteLaneSign. Unlike the point attributes, it offers entry(point) in place of
 * findNearForward and findNearBackward.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class LaneSignRouteLongAttribute(handle: Long) : NativeObject(handle) {
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    external fun entries(from: RoutePoint, to: RoutePoint): List<LaneSignRouteLongEntry>

    external fun entry(point: RoutePoint): LaneSignRouteLongEntry

    val entries: List<LaneSignRouteLongEntry>
        get() = _entries()

    /**
     * Read through native code on each access; like entries and last, nothing is cached.
     */
    val first: LaneSignRouteLongEntry
        get() = _first()

    val last: LaneSignRouteLongEntry
        get() = _last()

    private external fun _entries(): List<LaneSignRouteLongEntry>

    private external fun _first(): LaneSignRouteLongEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): LaneSignRouteLongEntry

    private external fun _size(): Long

    companion object
}
