/*
 * Read-only view of a native attribute that maps route positions to string values; each property
 * and query forwards to native code through the inherited handle.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class StringRouteLongAttribute internal constructor(handle: Long) : NativeObject(handle) {

    val entries: List<StringRouteLongEntry>
        get() = this._entries()

    private external fun _entries(): List<StringRouteLongEntry>

    val first: StringRouteLongEntry
        get() = this._first()

    private external fun _first(): StringRouteLongEntry

    fun isEmpty(): Boolean =
        this._isEmpty()

    private external fun _isEmpty(): Boolean

    val last: StringRouteLongEntry
        get() = this._last()

    private external fun _last(): StringRouteLongEntry

    /**
     * Size is a Long while Kotlin list indices are Int, so convert before comparing it with
     * positions in entries.
     */
    val size: Long
        get() = this._size()

    private external fun _size(): Long

    external fun entries(from: RoutePoint, to: RoutePoint): List<StringRouteLongEntry>

    external fun entry(point: RoutePoint): StringRouteLongEntry

    companion object
}
