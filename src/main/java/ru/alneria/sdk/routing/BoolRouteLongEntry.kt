package ru.alneria.sdk.routing

/**
 * Вхождение изменения значения для маршрута.
 */
public data class BoolRouteLongEntry(
        /**
         * Точка маршрута.
         */
        val point: RoutePoint,
        /**
         * Длина маршрута.
         */
        val length: RouteDistance,
        /**
         * Значение для маршрута.
         */
        val value: Boolean
) {
/**
 * Equality compares point, length and value together, as in any data class.
 */
public companion object {

}
}
