/*
 * Holds one obstacle entry, a RoutePoint with its ObstacleInfo, compared by value.
 */
package ru.alneria.sdk.routing

data class ObstacleInfoRouteEntry(val point: RoutePoint, val value: ObstacleInfo) {

    companion object
}
