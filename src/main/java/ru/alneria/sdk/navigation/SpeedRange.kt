package ru.alneria.sdk.navigation

/**
 * Диапазон скоростей
 * @property minSpeed левая граница диапазона скоростей, м/с
 * @property maxSpeed правая граница диапазона скоростей, м/с
 */
public data class SpeedRange(
    val minSpeed: Double = 0.0,
    val maxSpeed: Double = 0.0,
) {
    /**
     * Both bounds default to 0.0, and nothing checks that minSpeed does not exceed maxSpeed.
     */
    public companion object;
}
