/*
 * Gives access to a native route attribute whose entries pair a RoutePoint with an Int value,
 * through the handle kept by NativeObject.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class IntRouteAttribute(handle: Long) : NativeObject(handle) {
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * This range overload is native too; the entries property below takes no arguments and returns
     * the whole list instead.
     */
    external fun entries(from: RoutePoint, to: RoutePoint): List<IntRouteEntry>

    external fun findNearForward(point: RoutePoint): IntRouteEntry

    external fun findNearBackward(point: RoutePoint): IntRouteEntry

    val entries: List<IntRouteEntry>
        get() = _entries()

    val first: IntRouteEntry
        get() = _first()

    val last: IntRouteEntry
        get() = _last()

    private external fun _entries(): List<IntRouteEntry>

    private external fun _first(): IntRouteEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): IntRouteEntry

    private external fun _size(): Long

    companion object
}
