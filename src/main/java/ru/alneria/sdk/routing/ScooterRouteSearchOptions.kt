/*
 * Scooter route search settings: by default car roads, stairways and under- or overpasses are
 * avoided, and no areas are excluded.
 */
package ru.alneria.sdk.routing

data class ScooterRouteSearchOptions(
    val avoidCarRoads: Boolean = true,
    val avoidStairways: Boolean = true,
    val avoidUnderpassesAndOverpasses: Boolean = true,
    val excludedAreas: List<ExcludedArea> = listOf()
) {
    companion object
}
