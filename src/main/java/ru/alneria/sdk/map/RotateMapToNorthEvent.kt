package ru.alneria.sdk.map

/**
 * Map event rotating the map to north.
 */
public class RotateMapToNorthEvent
internal constructor(handle: Long) : Event(handle) {
    // Takes no arguments. The native side builds the event and returns its handle.
    public constructor() : this(_constructor())

    public companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}
