package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Geo point route attribute entry.
 */
data class GeoPointRouteEntry @JvmOverloads constructor(
    /**
     * Route point.
     */
    val point: RoutePoint,
    /**
     * Geo point value.
     */
    val value: GeoPoint,
) {
    /**
     * The empty companion object gives a place to attach companion extension functions to this
     * type.
     */
    companion object {}
}
