package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Route attribute with float values, backed by a native handle. All data is read through external
 * functions.
 */
class FloatRouteLongAttribute(handle: Long): NativeObject(handle) {

    /**
     * This and the getters below do not cache: every read calls into native code and builds a new
     * result.
     */
    val entries: List<FloatRouteLongEntry>
        get() = _entries()

    val first: FloatRouteLongEntry
        get() = _first()

    val last: FloatRouteLongEntry
        get() = _last()

    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * Whether the attribute has no entries.
     */
    private external fun _isEmpty(): Boolean

    /**
     * Creates an entries list.
     */
    private external fun _entries(): List<FloatRouteLongEntry>

    /**
     * Creates an entry list in segment [start, end].
     */
    external fun entries(start: RoutePoint, end: RoutePoint) : List<FloatRouteLongEntry>

    /**
     * Creates the first entry.
     */
    private external fun _first(): FloatRouteLongEntry

    /**
     * Creates the last entry.
     */
    private external fun _last(): FloatRouteLongEntry

    /**
     * Returns the entry for the given route point.
     */
    external fun entry(point: RoutePoint): FloatRouteLongEntry

    /**
     * Get attribute values count
     */
    private external fun _size(): Long

    companion object {}
}
