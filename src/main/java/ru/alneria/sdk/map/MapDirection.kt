package ru.alneria.sdk.map

/**
 * Double direction value; defaults to 0.0.
 */
data class MapDirection(val value: Double = 0.0) {
    companion object
}
