package ru.alneria.sdk.routing

/** Функции маршрутов, не связанные с объектом */
internal object RoutingGlobal {
    /** Часть геометрии маршрута от точки до финиша */
    @JvmStatic
    external fun remainingRouteGeometry(geometry: GeoPointRouteAttribute, point: RoutePoint): GeoPointRouteAttribute
}
