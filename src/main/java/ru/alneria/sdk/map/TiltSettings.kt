package ru.alneria.sdk.map

/**
 * @param [lenOnDegreeMm] Длина рейки 1° (в миллиметрах), значение должно быть больше 1 мм.
 * @param [horizontalSwerveDeg] Допустимый горизонтальный заброс рейки за пределы экрана (в градусах),
 * значение должно быть больше 1°.
 * @param [verticalSwerveDeg] Допустимый вертикальный заброс рейки за пределы экрана (в градусах),
 * значение должно быть больше 1°.
 * @param [thresholdMm] Порог (в миллиметрах), значение должно быть больше 1 мм.
 * @param [maxParallelsDeviationDeg] Максимальное отклонение от параллелей (в градусах),
 * значение должно быть больше 1 градуса.
 */
data class TiltSettings(
    val lenOnDegreeMm: Float,
    val horizontalSwerveDeg: Float,
    val verticalSwerveDeg: Float,
    val thresholdMm: Float,
    val maxParallelsDeviationDeg: Float,
) {
    /**
     * No field has a default, so every setting must be supplied; the documented bounds are strict,
     * so exactly 1 mm or 1° falls outside them.
     */
    companion object
}
