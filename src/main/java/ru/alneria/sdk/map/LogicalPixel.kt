/*
 * Immutable Float wrapper, zero by default; the empty companion lets extension functions attach.
 */
package ru.alneria.sdk.map

data class LogicalPixel(val value: Float = 0f) {
    companion object
}
