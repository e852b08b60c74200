/*
 * Holds one route position, its distance value and the string attached there.
 */
package ru.alneria.sdk.routing

data class StringRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: String
) {
    companion object
}
