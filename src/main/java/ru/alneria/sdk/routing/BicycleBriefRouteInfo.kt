package ru.alneria.sdk.routing

/**
 * Маршрут. Краткая информация о маршруте для велосипеда.
 */
public data class BicycleBriefRouteInfo(
        /**
         * Длина маршрута.
         */
        val length: RouteDistance,
        /**
         * Ориентир, через который проходит маршрут.
         */
        val landmark: String
) {
/**
 * The empty companion object gives companion extension functions a receiver to attach to.
 */
public companion object {

}
}
