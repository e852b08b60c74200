/*
 * Native traffic data for a route, exposing duration and speed color attributes; each property
 * read repeats its native call.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class Traffic internal constructor(handle: Long) : NativeObject(handle) {

    val durations: MillisecondsRouteAttribute
        get() = this._durations()

    private external fun _durations(): MillisecondsRouteAttribute

    val speedColors: TrafficSpeedColorRouteLongAttribute
        get() = this._speedColors()

    private external fun _speedColors(): TrafficSpeedColorRouteLongAttribute

    companion object
}
