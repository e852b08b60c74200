/*
 * Crossroad maneuver in which every field but exitName has a default, so only the exit name must
 * be given.
 */
package ru.alneria.sdk.routing

data class CarInstructionCrossroad(
    val direction: CarInstructionCrossroadDirection = CarInstructionCrossroadDirection.STRAIGHT,
    val turnAngle: Int = 0,
    val landmark: CarInstructionCrossroadLandmark = CarInstructionCrossroadLandmark.NONE,
    val exitName: String
) {
    companion object
}
