/*
 * Roundabout maneuver whose type, turn angle and exit number have defaults, leaving only exitName
 * required.
 */
package ru.alneria.sdk.routing

data class CarInstructionRoundabout(
    val type: CarInstructionRoundaboutType = CarInstructionRoundaboutType.ENTRY,
    val turnAngle: Int = 0,
    val exitNumber: Int = 0,
    val exitName: String
) {
    companion object
}
