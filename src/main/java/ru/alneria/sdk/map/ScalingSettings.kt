package ru.alneria.sdk.map

/**
 * Настройки смены зума.
 *
 * Описывают после каких изменений масштаба происходит автоматическая смена зума.
 *
 * scaleRatioThreshold - Пороговое значение зума при котором начнётся смена зума, если не запущено вращение.
 *
 * scaleRatioThresholdInRotation - Пороговое значение зума при котором начнётся смена зума во время вращения.
 */
data class ScalingSettings(
    val scaleRatioThreshold: Float,
    val scaleRatioThresholdInRotation: Float
) {
    /**
     * The second threshold replaces the first only while rotation is in progress.
     */
    public companion object {}
}
