/*
 * Holds an obstacle value tied to a route point and a length along the route, with value-based
 * equality from the data class.
 */
package ru.alneria.sdk.routing

data class ObstacleInfoRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: ObstacleInfo
) {
    /**
     * Folds the three fields with the usual multiplier 31, so entries with equal fields always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = point.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    companion object
}
