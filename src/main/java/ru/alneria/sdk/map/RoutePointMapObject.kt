package ru.alneria.sdk.map

import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * There is no constructor from route data; instances only wrap handles made on the native side.
 */
class RoutePointMapObject(nativePointer: Long) : MapObject(nativePointer) {
    /**
     * routePoint - Точка маршрута
     */
    val routePoint: RoutePoint
        get() = _routePoint()

    /**
     * routeIndex - Индекс маршрута, которому принадлежит точка.
     */
    val routeIndex: RouteIndex
        get() = _routeIndex()

    /**
     * route - Маршрут, к которому принадлежит точка.
     */
    val route: TrafficRoute
        get() = _route()

    private external fun _routePoint(): RoutePoint

    private external fun _routeIndex(): RouteIndex

    private external fun _route(): TrafficRoute

    /**
     * point - Позиция точки маршрута на карте
     */
    var point: GeoPoint
        get() = _point()
        set(value) = _setPoint(value)

    /**
     * point is the only writable property here. routePoint, routeIndex, route and kind are
     * read-only.
     */
    val pointChannel: StatefulChannel<GeoPoint>
        get() = _pointChannel()

    /**
     * kind - Тип роли точки на маршруте.
     */
    val kind: RoutePointKind
        get() = _kind()

    private external fun _point(): GeoPoint

    private external fun _kind(): RoutePointKind

    private external fun _pointChannel(): StatefulChannel<GeoPoint>

    private external fun _setPoint(value: GeoPoint)

    /**
     * Kept so extension functions can be declared on the companion.
     */
    companion object
}
