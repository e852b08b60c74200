package ru.alneria.sdk.coordinates

/**
 * Широта в градусах
 */
public data class Latitude(val value: Double = 0.0) {

    /**
     * Empty companion lets callers declare extensions on Latitude.Companion.
     */
    public companion object
}
