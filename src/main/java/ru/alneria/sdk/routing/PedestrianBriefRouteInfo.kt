/*
 * Pairs a route length with a landmark string, with equality and copying given by the data class.
 */
package ru.alneria.sdk.routing

data class PedestrianBriefRouteInfo(
    val length: RouteDistance,
    val landmark: String
) {
    companion object
}
