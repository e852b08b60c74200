/*
 * Wraps a native route attribute whose entries are bare route points with no value attached; every
 * property getter calls its private external function anew on each read, with no Kotlin-side
 * caching.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class VoidRouteAttribute internal constructor(nativeHandle: Long) : NativeObject(nativeHandle) {

    val entries: List<RoutePoint>
        get() = this._entries()

    val first: RoutePoint
        get() = this._first()

    val last: RoutePoint
        get() = this._last()

    val isEmpty: Boolean
        get() = this._isEmpty()

    val size: Long
        get() = this._size()
    external fun entries(from: RoutePoint, to: RoutePoint): List<RoutePoint>
    /**
     * Both find functions return a nullable RoutePoint, so callers must handle the case where the
     * native call yields no point.
     */
    external fun findNearBackward(point: RoutePoint): RoutePoint?
    external fun findNearForward(point: RoutePoint): RoutePoint?
    private external fun _entries(): List<RoutePoint>
    private external fun _first(): RoutePoint
    private external fun _isEmpty(): Boolean
    private external fun _last(): RoutePoint
    private external fun _size(): Long

    companion object
}
