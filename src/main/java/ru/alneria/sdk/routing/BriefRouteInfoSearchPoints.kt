/*
 * Immutable value holding a route's start and finish search points.
 */
package ru.alneria.sdk.routing

data class BriefRouteInfoSearchPoints(
    val startPoint: RouteSearchPoint,
    val finishPoint: RouteSearchPoint
) {
    companion object
}
