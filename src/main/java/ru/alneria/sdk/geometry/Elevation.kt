/*
 * Wraps one elevation value, which defaults to zero.
 */
package ru.alneria.sdk.geometry

/**
 * Высота.
 */
public data class Elevation(
    /**
     * Значение высоты.
     */
    public val value: Float = 0f
) {

    public companion object

}
