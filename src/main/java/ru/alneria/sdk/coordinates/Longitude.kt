package ru.alneria.sdk.coordinates

/**
 * Долгота в градусах
 */
public data class Longitude(val value: Double = 0.0) {

    /**
     * Empty companion lets callers declare extensions on Longitude.Companion.
     */
    public companion object
}
