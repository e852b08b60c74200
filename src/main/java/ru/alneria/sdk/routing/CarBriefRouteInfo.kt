/*
 * Immutable route summary holding its length, a landmark string and traffic speed.
 */
package ru.alneria.sdk.routing

data class CarBriefRouteInfo(
    val length: RouteDistance,
    val landmark: String,
    val trafficSpeed: CarBriefRouteInfoTrafficSpeed
) {
    companion object
}
