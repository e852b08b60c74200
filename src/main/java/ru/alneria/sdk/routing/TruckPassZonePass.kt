/*
 * Pairs a pass id and name with a Set of zone ids, so any duplicate ids collapse into one.
 */
package ru.alneria.sdk.routing

data class TruckPassZonePass(
    val id: TruckPassZonePassId,
    val name: String,
    val passZoneIds: Set<TruckPassZoneId>,
) {
    companion object
}
