/*
 * Describes a crossroad as a landmark, NONE unless given, plus a list of maneuvers that callers
 * must always supply.
 */
package ru.alneria.sdk.routing

data class PedestrianInstructionCrossroad(
    val landmark: PedestrianInstructionCrossroadLandmark = PedestrianInstructionCrossroadLandmark.NONE,
    val maneuvers: List<PedestrianInstructionCrossroadManeuver>
) {
    companion object
}
