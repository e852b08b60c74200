package ru.alneria.sdk.routing

import ru.alneria.sdk.navigation.BriefRoadEvent

/**
 * A RoadEventRouteEntry is a road event with a RoutePoint.
 */
public data class RoadEventRouteEntry(
    val point: RoutePoint, // RoutePoint object.
    val value: BriefRoadEvent, // BriefRoadEvent object.
) {
    /**
     * Empty companion object, so extensions can be declared on RoadEventRouteEntry.Companion.
     */
    public companion object
}
