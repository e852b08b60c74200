/*
 * Kotlin view of a native navigation state: traffic route, route search options, finish point,
 * position on the route and State. Every property reads and writes through a private external
 * function, so the values live on the native side and nothing is cached here. Instances come from
 * the companion's of, fromBytes and fromModel. toBytes gives a byte array form of the state.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.TrafficRoute

class PackedNavigationState internal constructor(handle: Long): NativeObject(handle) {
    /**
     * Each read or write of this and the following properties crosses into native code.
     */
    var state: State get() = _state()
        set(value) {
            _setState(value)
        }

    var trafficRoute: TrafficRoute get() = _trafficRoute()
        set(value) {
            _setTrafficRoute(value)
        }

    var finishPoint: RouteSearchPoint? get() = _finishPoint()
        set(value) {
            _setFinishPoint(value)
        }

    var routePosition: RoutePoint? get() = _routePosition()
        set(value) {
            _setRoutePosition(value)
        }

    var routeSearchOptions: RouteSearchOptions? get() = _routeSearchOptions()
        set(value) {
            _setRouteSearchOptions(value)
        }

    external fun toBytes(): ByteArray

    companion object {
        @JvmStatic
        external fun of(
            trafficRoute: TrafficRoute,
            routeSearchOptions: RouteSearchOptions? = null,
            finishPoint: RouteSearchPoint? = null,
            routePosition: RoutePoint? = null,
            state: State = State.DISABLED
        ): PackedNavigationState

        /**
         * Builds an instance from a byte array such as toBytes produces.
         */
        @JvmStatic
        external fun fromBytes(bytes: ByteArray): PackedNavigationState

        /**
         * Builds an instance from a navigation Model.
         */
        @JvmStatic
        external fun fromModel(model: Model): PackedNavigationState
    }

    private external fun _finishPoint(): RouteSearchPoint?

    private external fun _routePosition(): RoutePoint?

    private external fun _routeSearchOptions(): RouteSearchOptions?

    private external fun _setFinishPoint(value: RouteSearchPoint?)

    private external fun _setRoutePosition(value: RoutePoint?)

    private external fun _setRouteSearchOptions(value: RouteSearchOptions?)

    private external fun _setState(value: State)

    private external fun _setTrafficRoute(value: TrafficRoute)

    private external fun _state(): State

    private external fun _trafficRoute(): TrafficRoute
}
