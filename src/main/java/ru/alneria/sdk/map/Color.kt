package ru.alneria.sdk.map

/**
 * Цвет в ARGB-представлении.
 *
 * @param argb Число в формате 0xAARRGGBB
 */
data class Color @JvmOverloads constructor(
    val argb: Int = 0xFF_00_00_00.toInt()
) {
    /**
     * The no-argument Color() is opaque black, because the default argb is 0xFF000000 (alpha 255,
     * RGB 0).
     */
    companion object {
    }
}
