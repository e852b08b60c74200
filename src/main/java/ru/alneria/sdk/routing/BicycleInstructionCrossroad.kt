package ru.alneria.sdk.routing

/**
 * Маневр, связанный с перекрестком на велосипеде.
 */
public data class BicycleInstructionCrossroad(
        /**
         * Ориентир на перекрестке.
         */
        val landmark: BicycleInstructionCrossroadLandmark = BicycleInstructionCrossroadLandmark.NONE,
        /**
         * Маневры на перекрестке.
         */
        val maneuvers: List<BicycleInstructionCrossroadManeuver>
) {
/**
 * Landmark defaults to NONE, but maneuvers has no default and must always be passed.
 */
public companion object {

}
}
