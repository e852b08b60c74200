/*
 * Wraps a native handle holding PublicTransportTransferRouteLongEntry values keyed by route point.
 * Lookups go by single point, by a start-to-finish sequence, or over all entries. Every property
 * and isEmpty forwards to a private external function on each access, so nothing is cached on the
 * Kotlin side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class PublicTransportTransferRouteLongAttribute internal constructor(handle: Long) : NativeObject(handle) {
    public companion object {}
    /**
     * Return value by point
     */
    public external fun entry(point: RoutePoint): PublicTransportTransferRouteLongEntry

    /**
     * Return values for sequence
     * @param start first point of sequence
     * @param finish last point of sequence
     */
    public external fun entries(start: RoutePoint, finish: RoutePoint): List<PublicTransportTransferRouteLongEntry>

    /**
     * Each read makes a native call; keep the result in a variable when it is used more than once.
     */
    public val entries: List<PublicTransportTransferRouteLongEntry>
        get() = _entries()
    private external fun _entries(): List<PublicTransportTransferRouteLongEntry>

    public val first: PublicTransportTransferRouteLongEntry
        get() = _first()
    private external fun _first(): PublicTransportTransferRouteLongEntry

    public fun isEmpty(): Boolean = _isEmpty()
    private external fun _isEmpty(): Boolean

    public val last: PublicTransportTransferRouteLongEntry
        get() = _last()
    private external fun _last(): PublicTransportTransferRouteLongEntry

    /**
     * The count is a Long, not an Int.
     */
    public val size: Long
        get() = _size()
    private external fun _size(): Long
}
