package ru.alneria.sdk.map

/**
 * Значение оси Z, чем оно меньше тем ниже путь объекта.
 * Используется для переопределения глубины отображения объекта, стоит использовать аккуратно.
 *
 * @param [value] Значение оси Z. По умолчанию, равно 0.
 */
data class ZIndex(val value: Int = 0) {
    /**
     * Empty companion object allows extension members to be called as ZIndex.name.
     */
    companion object
}
