package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

/**
 * Географическая точка с высотой.
 */
public data class GeoPointWithElevation(
    /**
     * Широта географической точки.
     */
    public val latitude: Latitude,

    /**
     * Долгота географической точки.
     */
    public val longitude: Longitude,

    /**
     * Высота географической точки.
     */
    public val elevation: Elevation = Elevation(0.0f)
) {

    /**
     * Omitting elevation gives Elevation(0.0f), so such points equal ones built with an explicit
     * zero.
     */
    public companion object

}
