/*
 * Presents a route attribute held by a native object as a list of TrafficSpeedColorRouteLongEntry
 * values. Every query goes into native code through an external function, and the class keeps no
 * Kotlin-side state beyond the reference handed to NativeObject.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class TrafficSpeedColorRouteLongAttribute internal constructor(nativeRef: Long) : NativeObject(nativeRef) {

    /**
     * The result is nullable, so callers must handle the case where no entry is returned for the
     * point.
     */
    external fun entry(point: RoutePoint): TrafficSpeedColorRouteLongEntry?

    external fun entries(start: RoutePoint, end: RoutePoint): List<TrafficSpeedColorRouteLongEntry>

    /**
     * Nothing is cached here, so each read of this property calls _entries again.
     */
    val entries: List<TrafficSpeedColorRouteLongEntry>
        get() {
            return _entries()
        }

    val first: TrafficSpeedColorRouteLongEntry?
        get() {
            return _first()
        }

    val last: TrafficSpeedColorRouteLongEntry?
        get() {
            return _last()
        }

    /**
     * The count is a Long rather than an Int, so narrow it with care before using it as a Kotlin
     * collection index.
     */
    val size: Long
        get() {
            return _size()
        }

    fun isEmpty(): Boolean {
        return _isEmpty()
    }

    private external fun _entries(): List<TrafficSpeedColorRouteLongEntry>

    private external fun _first(): TrafficSpeedColorRouteLongEntry?

    private external fun _last(): TrafficSpeedColorRouteLongEntry?

    private external fun _size(): Long

    private external fun _isEmpty(): Boolean

    companion object
}
