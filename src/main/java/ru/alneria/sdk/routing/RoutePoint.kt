package ru.alneria.sdk.routing

/**
 * Route point.
 *
 * @property distance Distance from the start of the route
 */

data class RoutePoint(val distance: RouteDistance) {
    /**
     * Empty companion lets extension functions be called as RoutePoint.name(...).
     */
    companion object
}
