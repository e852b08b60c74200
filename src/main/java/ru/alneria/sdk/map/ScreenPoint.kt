/*
 * Immutable screen coordinate pair; both components default to zero.
 */
package ru.alneria.sdk.map

data class ScreenPoint(
    val x: Float = 0.0f,
    val y: Float = 0.0f
) {
    public companion object {}
}
