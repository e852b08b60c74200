package ru.alneria.sdk.routing

/**
 * Represents the main info about the crossroad when approaching the junction.
 *
 * @property landmark Landmark at the crossroad.
 * @property maneuvers Maneuvers at the crossroad.
 */
data class ScooterInstructionCrossroad(
    val landmark: ScooterInstructionCrossroadLandmark = ScooterInstructionCrossroadLandmark.NONE,
    val maneuvers: List<ScooterInstructionCrossroadManeuver>
) {
    /**
     * Landmark defaults to NONE, so callers need to supply only the maneuvers list.
     */
    companion object
}
