/*
 * Pairs a crossroad direction with a turn angle, defaulting to straight ahead at angle zero.
 */
package ru.alneria.sdk.routing

data class ScooterInstructionCrossroadManeuver(
    val direction: ScooterInstructionCrossroadManeuverDirection = ScooterInstructionCrossroadManeuverDirection.STRAIGHT,
    val turnAngle: Int = 0
) {
    companion object
}
