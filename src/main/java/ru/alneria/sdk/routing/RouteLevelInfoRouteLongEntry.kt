/*
 * Pairs a route point and length with a RouteLevelInfo value.
 */
package ru.alneria.sdk.routing

data class RouteLevelInfoRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RouteLevelInfo,
) {
    companion object
}
