package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.RoutePoint

/**
 * A position struct to place a lanes callout on the map.
 *
 * @property mapId An identifier of the map.
 * @property routePoint A point on a route for which the callout is placed.
 * @property geoPoint A geographical point of the callout.
 */
public data class LanesCalloutMapPosition(
    public val mapId: MapId,
    public val routePoint: RoutePoint,
    public val geoPoint: GeoPoint
) {
    /**
     * As a data class, two positions are equal only when the map id, route point and geo point all
     * match.
     */
    companion object {
    }
}
