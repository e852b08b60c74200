package ru.alneria.sdk.routing

/**
 * Class set of car route search options.
 * Allows to use additional route restrictions.
 */
public data class CarRouteSearchOptions(
    /**
     * Avoid toll roads.
     */
    val avoidTollRoads: Boolean = false,
    /**
     * Avoid unpaved roads.
     */
    val avoidUnpavedRoads: Boolean = false,
    /**
     * Avoid ferries.
     */
    val avoidFerries: Boolean = true,
    /**
     * Avoid locked roads.
     */
    val avoidLockedRoads: Boolean = true,
    /**
     * Route search type.
     */
    val routeSearchType: RouteSearchType = RouteSearchType.JAM,
    /**
     * Excluded areas.
     */
    val excludedAreas: List<ExcludedArea> = emptyList(),
) {
    /**
     * Ferries and locked roads are avoided by default, while toll and unpaved roads are allowed;
     * search type defaults to JAM.
     */
    public companion object
}
