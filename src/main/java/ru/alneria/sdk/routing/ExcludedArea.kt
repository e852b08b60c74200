package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Class of excluded area in route.
 */
public data class ExcludedArea(
    /**
     * Type of excluded area.
     */
    val type: ExcludedAreaType = ExcludedAreaType.POINT,
    /**
     * Severity of the area.
     */
    val severity: ExcludedAreaSeverity = ExcludedAreaSeverity.SOFT,
    /**
     * Excluded area extent.
     */
    val extent: RouteDistance,
    /**
     * List of corner points of area.
     */
    val points: List<GeoPoint>,
) {
    /**
     * Extent and points have no defaults and must always be given; type and severity default to
     * POINT and SOFT.
     */
    public companion object
}
