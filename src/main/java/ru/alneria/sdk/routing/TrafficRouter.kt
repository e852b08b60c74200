package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/**
 * Traffic router - compute routing routes from point to point by traffic roads.
 */
class TrafficRouter : NativeObject {

    /**
     * Creates traffic router with [Context].
     */
    constructor(context: Context) : super(
        _constructor(
            context,
        ),
    )

    /**
     * Wraps an existing native handle instead of creating a router. The context constructor gets
     * its handle from _constructor.
     */
    constructor(nativeRef: Long) : super(nativeRef)

    /**
     * Asynchronously calculates brief route infos for [searchPoints] with options [options].
     */
    external fun findBriefRouteInfos(
        searchPoints: List<BriefRouteInfoSearchPoints>,
        options: RouteSearchOptions,
    ): ru.alneria.sdk.Future<List<BriefRouteInfo>>

    /**
     * Asynchronously calculates routes from the [from] and to the [to]
     * by the specified search options [options] and via points [waypoints].
     */
    external fun findRoute(
        from: RouteSearchPoint,
        to: RouteSearchPoint,
        options: RouteSearchOptions,
        waypoints: List<RouteSearchPoint> = emptyList(),
    ): ru.alneria.sdk.Future<List<TrafficRoute>>

    /**
     * This property has no backing field. Every read calls into native code and returns a new
     * Future.
     */
    val truckPassZonePasses: ru.alneria.sdk.Future<List<TruckPassZonePass>>
        get() {
            return _truckPassZonePasses()
        }

    private external fun _truckPassZonePasses(): ru.alneria.sdk.Future<List<TruckPassZonePass>>

    companion object {
        // JvmStatic makes the native side bind a static method. The handle it returns is passed to
        // the NativeObject constructor.
        @JvmStatic
        private external fun _constructor(
            context: Context,
        ): Long
    }
}
