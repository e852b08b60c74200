/*
 * Exposes native alternative-route settings as Kotlin properties. Each getter and setter calls a
 * private external function, so every access reads or writes native state directly, with no
 * Kotlin-side caching. Two flags switch alternative routes and better-route search. Two
 * thresholds, a Duration and a RouteDistance, apply to better routes. A Duration sets the route
 * search delay.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

class AlternativeRoutesProviderSettings(handle: Long) : NativeObject(handle) {
    var alternativeRoutesEnabled: Boolean
        /**
         * The explicit JvmName annotations fix the Java accessor names as getX and setX for every
         * property in this class.
         */
        @JvmName("getAlternativeRoutesEnabled")
        get() = _alternativeRoutesEnabled()
        @JvmName("setAlternativeRoutesEnabled")
        set(value) {
            _setAlternativeRoutesEnabled(value)
        }

    var betterRouteEnabled: Boolean
        @JvmName("getBetterRouteEnabled")
        get() = _betterRouteEnabled()
        @JvmName("setBetterRouteEnabled")
        set(value) {
            _setBetterRouteEnabled(value)
        }

    /**
     * Read and written as a Duration object passed across the native boundary.
     */
    var betterRouteTimeCostThreshold: Duration
        @JvmName("getBetterRouteTimeCostThreshold")
        get() = _betterRouteTimeCostThreshold()
        @JvmName("setBetterRouteTimeCostThreshold")
        set(value) {
            _setBetterRouteTimeCostThreshold(value)
        }

    /**
     * Length threshold uses RouteDistance rather than a plain number.
     */
    var betterRouteLengthThreshold: RouteDistance
        @JvmName("getBetterRouteLengthThreshold")
        get() = _betterRouteLengthThreshold()
        @JvmName("setBetterRouteLengthThreshold")
        set(value) {
            _setBetterRouteLengthThreshold(value)
        }

    var routeSearchDelay: Duration
        @JvmName("getRouteSearchDelay")
        get() = _routeSearchDelay()
        @JvmName("setRouteSearchDelay")
        set(value) {
            _setRouteSearchDelay(value)
        }

    /**
     * These private natives are the only way to reach the stored values; the properties above are
     * their public surface.
     */
    private external fun _alternativeRoutesEnabled(): Boolean

    private external fun _setAlternativeRoutesEnabled(value: Boolean)

    private external fun _betterRouteEnabled(): Boolean

    private external fun _setBetterRouteEnabled(value: Boolean)

    private external fun _betterRouteTimeCostThreshold(): Duration

    private external fun _setBetterRouteTimeCostThreshold(value: Duration)

    private external fun _betterRouteLengthThreshold(): RouteDistance

    private external fun _setBetterRouteLengthThreshold(value: RouteDistance)

    private external fun _routeSearchDelay(): Duration

    private external fun _setRouteSearchDelay(value: Duration)

    companion object
}
