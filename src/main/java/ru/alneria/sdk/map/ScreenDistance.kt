/*
 * Immutable screen length in a single Float, defaulting to zero.
 */
package ru.alneria.sdk.map

data class ScreenDistance(
    val value: Float = 0.0f
) {
    public companion object {}
}
