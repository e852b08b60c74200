/*
 * Wraps a route attribute held in native memory through the handle given to NativeObject; each
 * public property forwards to its private external function on every read, so nothing is cached on
 * the Kotlin side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class UIntRouteLongAttribute internal constructor(nativeHandle: Long) : NativeObject(nativeHandle) {

    val entries: List<UIntRouteLongEntry>
        get() = this._entries()

    val first: UIntRouteLongEntry
        get() = this._first()

    val last: UIntRouteLongEntry
        get() = this._last()

    val isEmpty: Boolean
        get() = this._isEmpty()

    /**
     * Size comes back from the native call as a Long, unlike the Int size of Kotlin lists.
     */
    val size: Long
        get() = this._size()
    external fun entries(from: RoutePoint, to: RoutePoint): List<UIntRouteLongEntry>
    external fun entry(point: RoutePoint): UIntRouteLongEntry?
    private external fun _entries(): List<UIntRouteLongEntry>
    private external fun _first(): UIntRouteLongEntry
    private external fun _isEmpty(): Boolean
    private external fun _last(): UIntRouteLongEntry
    private external fun _size(): Long

    companion object
}
