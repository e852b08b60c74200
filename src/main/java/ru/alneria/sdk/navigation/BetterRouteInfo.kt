package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoutePoint
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Информация о более удобном маршруте.
 */
public data class BetterRouteInfo(
    /**
     * Более удобный маршрут с учетом пробок.
     */
    val trafficRoute: TrafficRoute,

    /**
     * Стартовая точка более удобного маршрута.
     */
    val startPoint: RoutePoint,
) {
    /**
     * The empty companion lets callers declare extensions on BetterRouteInfo.Companion.
     */
    public companion object
}
