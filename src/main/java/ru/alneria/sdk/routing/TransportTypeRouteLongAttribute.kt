/*
 * Wraps a native route attribute and returns its TransportTypeRouteLongEntry values. Every lookup,
 * whether by point, by range or over the whole attribute, goes through an external call on the
 * native reference held by NativeObject.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class TransportTypeRouteLongAttribute internal constructor(nativeRef: Long) : NativeObject(nativeRef) {

    /**
     * The result is nullable, so a point can yield no entry at all.
     */
    external fun entry(point: RoutePoint): TransportTypeRouteLongEntry?

    external fun entries(start: RoutePoint, end: RoutePoint): List<TransportTypeRouteLongEntry>

    /**
     * Each read of this property repeats the native call, so store the list if you need it several
     * times.
     */
    val entries: List<TransportTypeRouteLongEntry>
        get() {
            return _entries()
        }

    val first: TransportTypeRouteLongEntry?
        get() {
            return _first()
        }

    val last: TransportTypeRouteLongEntry?
        get() {
            return _last()
        }

    val size: Long
        get() {
            return _size()
        }

    /**
     * This asks native code directly instead of comparing size with zero.
     */
    fun isEmpty(): Boolean {
        return _isEmpty()
    }

    private external fun _entries(): List<TransportTypeRouteLongEntry>

    private external fun _first(): TransportTypeRouteLongEntry?

    private external fun _last(): TransportTypeRouteLongEntry?

    private external fun _size(): Long

    private external fun _isEmpty(): Boolean

    companion object
}
