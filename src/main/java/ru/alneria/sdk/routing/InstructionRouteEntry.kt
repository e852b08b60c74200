/*
 * Holds one instruction attribute entry, a RoutePoint with its RouteInstruction, compared by
 * value.
 */
package ru.alneria.sdk.routing

data class InstructionRouteEntry(val point: RoutePoint, val value: RouteInstruction) {

    companion object
}
