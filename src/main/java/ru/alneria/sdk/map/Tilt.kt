package ru.alneria.sdk.map

/** @param [value] Градусы наклона камеры. Чем больше значение tilt, тем сильнее камера наклонена к поверхности */
data class Tilt(val value: Float = 0f) {
    /**
     * Empty companion object lets extension members be declared on Tilt itself.
     */
    companion object
}
