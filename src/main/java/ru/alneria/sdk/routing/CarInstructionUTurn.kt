/*
 * U-turn maneuver whose only data is the exitName string.
 */
package ru.alneria.sdk.routing

data class CarInstructionUTurn(
    val exitName: String
) {
    companion object
}
