package ru.alneria.sdk.routing

import java.util.EnumSet

/** Description of one route lane.
 */
public data class RouteLane(
    /** Lane maneuver. The base of the lane sign.
     */
    val routeManeuver: RouteLaneManeuver = RouteLaneManeuver.UNDEFINED,

    /** Possible maneuvers. Marks additional arrows in the lane sign.
     */
    val maneuvers: EnumSet<RouteLaneManeuver>,

    /** Speed limit on the lane.
     */
    val speedLimit: Float = 0.0f,

    /** True if the lane is prohibited.
     */
    val prohibited: Boolean = false,

    /** True if the lane is only for public transport.
     */
    val onlyPublicTransport: Boolean = false,
) {
    /**
     * Only maneuvers lacks a default; data-class equality compares that EnumSet by contents. Empty
     * companion allows extensions.
     */
    public companion object
}
