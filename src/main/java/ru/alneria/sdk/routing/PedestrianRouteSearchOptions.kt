/*
 * Bundles route search flags and excluded areas: by default stairways and under or overpasses stay
 * allowed, indoor use is on, and the excluded list is empty.
 */
package ru.alneria.sdk.routing

data class PedestrianRouteSearchOptions(
    val avoidStairways: Boolean = false,
    val avoidUnderpassesAndOverpasses: Boolean = false,
    val useIndoor: Boolean = true,
    val excludedAreas: List<ExcludedArea> = emptyList()
) {
    companion object
}
