/*
 * Wraps a native model built from a Map: state and stateChannel call native code on every read,
 * and onClicked forwards button clicks. TrafficControl subscribes to stateChannel to redraw
 * itself.
 */
package ru.alneria.sdk.traffic

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.Map

class TrafficControlModel internal constructor(nativeId: Long) : NativeObject(nativeId) {
    constructor(map: Map) : this(_constructor(map))

    private external fun _state(): TrafficControlState
    private external fun _stateChannel(): StatefulChannel<TrafficControlState>

    val state: TrafficControlState
        get() = _state()

    val stateChannel: StatefulChannel<TrafficControlState>
        get() = _stateChannel()

    external fun onClicked()

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
