/*
 * Wraps a native settings object reached through a handle and exposes each setting as a Kotlin
 * property whose getter and setter call a pair of private external functions. No value is stored
 * on the Kotlin side, so every read and write crosses into native code and sees the native
 * object's current state. The settings are durations, doubles, a route distance and two lists of
 * SpeedRangeToStyleZoom.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * The handle is passed to NativeObject, and the external functions below act on the native object
 * it refers to.
 */
class ZoomFollowSettings(handle: Long): NativeObject(handle) {

    /**
     * Each access is a separate native call, and nothing is cached between reads.
     */
    var zoomInBeforeManeuverAnimationDuration: Duration
        get() = _getZoomInBeforeManeuverAnimationDuration()
        set(value) = _setZoomInBeforeManeuverAnimationDuration(value)
    private external fun _getZoomInBeforeManeuverAnimationDuration(): Duration
    private external fun _setZoomInBeforeManeuverAnimationDuration(value: Duration)

    var zoomInBeforeManeuverAnimationAcceleration: Double
        get() = _getZoomInBeforeManeuverAnimationAcceleration()
        set(value) = _setZoomInBeforeManeuverAnimationAcceleration(value)
    private external fun _getZoomInBeforeManeuverAnimationAcceleration(): Double
    private external fun _setZoomInBeforeManeuverAnimationAcceleration(value: Double)

    var minSpeedToConsiderInZoomInBeforeManeuverAnimation: Double
        get() = _getMinSpeedToConsiderInZoomInBeforeManeuverAnimation()
        set(value) = _setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(value)
    private external fun _getMinSpeedToConsiderInZoomInBeforeManeuverAnimation(): Double
    private external fun _setMinSpeedToConsiderInZoomInBeforeManeuverAnimation(value: Double)

    var zoomOutAfterManeuverAnimationDuration: Duration
        get() = _getZoomOutAfterManeuverAnimationDuration()
        set(value) = _setZoomOutAfterManeuverAnimationDuration(value)
    private external fun _getZoomOutAfterManeuverAnimationDuration(): Duration
    private external fun _setZoomOutAfterManeuverAnimationDuration(value: Duration)

    /**
     * Written with its full package name, this is the same RouteDistance class as the import.
     */
    var distanceGapToManeuver: ru.alneria.sdk.routing.RouteDistance
        get() = _getDistanceGapToManeuver()
        set(value) = _setDistanceGapToManeuver(value)
    private external fun _getDistanceGapToManeuver(): ru.alneria.sdk.routing.RouteDistance
    private external fun _setDistanceGapToManeuver(value: ru.alneria.sdk.routing.RouteDistance)

    /**
     * The setter is the only way this class changes the stored sequence, and the getter returns a
     * read-only List, so changing one range means setting the whole list again.
     */
    var speedRangeToStyleZoomSequence: List<SpeedRangeToStyleZoom>
        get() = _getSpeedRangeToStyleZoomSequence()
        set(value) = _setSpeedRangeToStyleZoomSequence(value)
    private external fun _getSpeedRangeToStyleZoomSequence(): List<SpeedRangeToStyleZoom>
    private external fun _setSpeedRangeToStyleZoomSequence(value: List<SpeedRangeToStyleZoom>)

    /**
     * Has the same element type as the sequence above but is read and written through its own
     * native functions; nothing in this class chooses which of the two is used.
     */
    var speedRangeToStyleZoomFreeRoamSequence: List<SpeedRangeToStyleZoom>
        get() = _getSpeedRangeToStyleZoomFreeRoamSequence()
        set(value) = _setSpeedRangeToStyleZoomFreeRoamSequence(value)
    private external fun _getSpeedRangeToStyleZoomFreeRoamSequence(): List<SpeedRangeToStyleZoom>
    private external fun _setSpeedRangeToStyleZoomFreeRoamSequence(value: List<SpeedRangeToStyleZoom>)

    var styleZoomSpeedRangesAnimationDuration: Duration
        get() = _getStyleZoomSpeedRangesAnimationDuration()
        set(value) = _setStyleZoomSpeedRangesAnimationDuration(value)
    private external fun _getStyleZoomSpeedRangesAnimationDuration(): Duration
    private external fun _setStyleZoomSpeedRangesAnimationDuration(value: Duration)

    var minAnimationDuration: Duration
        get() = _getMinAnimationDuration()
        set(value) = _setMinAnimationDuration(value)
    private external fun _getMinAnimationDuration(): Duration
    private external fun _setMinAnimationDuration(value: Duration)
    /**
     * The empty companion provides a ZoomFollowSettings.Companion receiver on which extension
     * functions can be declared.
     */
    companion object
}
