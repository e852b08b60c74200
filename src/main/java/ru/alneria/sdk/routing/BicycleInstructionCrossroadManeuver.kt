package ru.alneria.sdk.routing

/**
 * Маневр на перекрестке на велосипеде.
 */
public data class BicycleInstructionCrossroadManeuver(
        /**
         * Направление маневра.
         */
        val direction: BicycleInstructionCrossroadManeuverDirection = BicycleInstructionCrossroadManeuverDirection.STRAIGHT,
        /**
         * Угол поворота.
         */
        val turnAngle: Int = 0
) {
/**
 * With the defaults, the maneuver goes straight with a turn angle of zero.
 */
public companion object {

}
}
