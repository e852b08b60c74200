/*
 * Pairs a public transport stop's name with its geographic coordinates.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.GeoPoint

public data class PublicTransportStop(
    public val name: String,
    public val coordinates: GeoPoint
) {
    public companion object {}
}
