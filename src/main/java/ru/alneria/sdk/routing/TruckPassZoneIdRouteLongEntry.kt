/*
 * Immutable record of point, length and pass zone id, compared by all three fields.
 */
package ru.alneria.sdk.routing

data class TruckPassZoneIdRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: TruckPassZoneId,
) {
    companion object
}
