/*
 * Pairs a Latitude with a Longitude as one point.
 */
package ru.alneria.sdk.coordinates

public data class GeoPoint(
    val latitude: Latitude,
    val longitude: Longitude,
) {

    /**
     * Delegates to CoordinatesGlobal and recomputes on every read; nothing is cached.
     */
    public val isValid: Boolean
        get() = CoordinatesGlobal.`$isValid`(this)

    public companion object
}
