package ru.alneria.sdk.map

import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Callout label with information about route on route segment.
 */
public class RouteInfoCalloutMapObject
/**
 * Made only inside this module from a native handle. Callers receive these objects and do not
 * build them.
 */
internal constructor(handle: Long) : MapObject(handle) {
    /**
     * Route on which this callout is located.
     */
    public val route: TrafficRoute
        get() = _route()

    /**
     * Index of the route where this callout is located.
     */
    public val routeIndex: RouteIndex
        get() = _routeIndex()

    /**
     * Point on the route where this callout is located.
     */
    public val routePoint: RoutePoint
        get() = _routePoint()

    // Each of route, routeIndex and routePoint calls native code on every access. Keep the result
    // when it is used repeatedly.
    private external fun _route(): TrafficRoute

    private external fun _routeIndex(): RouteIndex

    private external fun _routePoint(): RoutePoint

    public companion object
}
