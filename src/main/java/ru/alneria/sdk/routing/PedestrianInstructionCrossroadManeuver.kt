/*
 * Describes one crossroad maneuver by direction and turn angle, which default to STRAIGHT and 0
 * when omitted.
 */
package ru.alneria.sdk.routing

data class PedestrianInstructionCrossroadManeuver(
    val direction: PedestrianInstructionCrossroadManeuverDirection = PedestrianInstructionCrossroadManeuverDirection.STRAIGHT,
    val turnAngle: Int = 0
) {
    companion object
}
