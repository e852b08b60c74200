/*
 * Holds a direction as one Double value, 0.0 by default.
 */
package ru.alneria.sdk.coordinates

/**
 * Направление
 */
public data class Bearing(
    val value: Double = 0.0
) {
    public companion object
}
