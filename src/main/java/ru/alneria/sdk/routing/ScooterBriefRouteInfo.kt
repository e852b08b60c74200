package ru.alneria.sdk.routing

/**
 * Brief info of the route instruction part
 *
 * @property length Length of route segment
 * @property landmark Landmark of route segment
 */
data class ScooterBriefRouteInfo(
    val length: RouteDistance,
    val landmark: String,
) {
    /**
     * Empty companion lets extension functions be declared on ScooterBriefRouteInfo.
     */
    companion object
}
