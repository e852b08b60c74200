/*
 * Wraps a native object with one flag saying whether traffic collecting is allowed, read and
 * written through private native calls.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

class TrafficCollector internal constructor(nativeId: Long) : NativeObject(nativeId) {
    /**
     * The id returned by the native factory for this Context is handed to the internal
     * constructor.
     */
    constructor(context: Context) : this(_constructor(context))

    var trafficCollectingAllowed: Boolean
        get() = _trafficCollectingAllowed()
        set(value) = _setTrafficCollectingAllowed(value)

    private external fun _setTrafficCollectingAllowed(value: Boolean)
    private external fun _trafficCollectingAllowed(): Boolean

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
