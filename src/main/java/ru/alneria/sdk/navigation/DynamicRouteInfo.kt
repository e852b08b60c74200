/*
 * Pairs road events on a route with its traffic as one immutable value, with data-class equality
 * and copying.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RoadEventRouteAttribute
import ru.alneria.sdk.routing.Traffic

/**
 * Динамическая информация о маршруте
 */
data class DynamicRouteInfo(
    val roadEvents: RoadEventRouteAttribute,
    val traffic: Traffic
) {
    companion object {}
}
