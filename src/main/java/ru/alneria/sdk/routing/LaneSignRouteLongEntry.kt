/*
 * Holds one lane-sign entry: a RoutePoint, a RouteDistance length and a RouteLaneSign value.
 */
package ru.alneria.sdk.routing

data class LaneSignRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: RouteLaneSign,
) {
    /**
     * Combines the three property hashes with multiplier 31, so hashes 1, 2 and 3 give
     * 31*(31*1+2)+3 = 1026; the generated equals compares the same three properties, so equal
     * entries keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = point.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    companion object
}
