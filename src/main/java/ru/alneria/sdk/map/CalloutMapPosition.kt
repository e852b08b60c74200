package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.routing.RoutePoint

/**
 * Позиция выноски на карте.
 **/
public data class CalloutMapPosition(
    /**
     * Идентификатор карты.
     *
     **/
    val mapId: MapId,
    /**
     * Географическая позиция выноски.
     *
     **/
    val calloutPosition: GeoPoint?,
    /**
     * Точка маршрута.
     *
     **/
    val routePoint: RoutePoint?,
) {
    /**
     * Only mapId is required. calloutPosition and routePoint may each be null.
     */
    public companion object
}
