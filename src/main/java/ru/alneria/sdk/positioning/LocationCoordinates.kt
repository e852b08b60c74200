package ru.alneria.sdk.positioning

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Coordinates of the position
 *
 * @property value Geographical coordinates
 * @property accuracy Accuracy of the position
 */
public data class LocationCoordinates @JvmOverloads public constructor(
    public val value: GeoPoint,
    public val accuracy: Double,
) {
    /**
     * The empty companion object allows extensions on LocationCoordinates.Companion.
     */
    public companion object
}
