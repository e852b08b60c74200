/*
 * Read-only view of a native attribute that maps positions along a route to settlement values;
 * every property and query forwards to native code through the inherited handle.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class SettlementRouteLongAttribute internal constructor(handle: Long) : NativeObject(handle) {

    /**
     * Each read repeats the native call, so keep the list in a local when using it several times.
     */
    val entries: List<SettlementRouteLongEntry>
        get() = this._entries()

    private external fun _entries(): List<SettlementRouteLongEntry>

    val first: SettlementRouteLongEntry
        get() = this._first()

    private external fun _first(): SettlementRouteLongEntry

    fun isEmpty(): Boolean =
        this._isEmpty()

    private external fun _isEmpty(): Boolean

    val last: SettlementRouteLongEntry
        get() = this._last()

    private external fun _last(): SettlementRouteLongEntry

    val size: Long
        get() = this._size()

    private external fun _size(): Long

    external fun entries(from: RoutePoint, to: RoutePoint): List<SettlementRouteLongEntry>

    external fun entry(point: RoutePoint): SettlementRouteLongEntry

    companion object
}
