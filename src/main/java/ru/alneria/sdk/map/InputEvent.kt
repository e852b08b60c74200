/*
 * A map event that adds a timestamp, read from the native object on each access.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

open class InputEvent(nativePointer: Long) : Event(nativePointer) {
    /**
     * Timestamp of the event
     */
    val timestamp: Duration get() = _timestamp()

    external private fun _timestamp(): Duration

    companion object {
    }
}
