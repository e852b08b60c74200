/*
 * Holds one route position, its distance value and the settlement attached there.
 */
package ru.alneria.sdk.routing

data class SettlementRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Settlement
) {
    companion object
}
