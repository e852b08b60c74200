package ru.alneria.sdk.routing

/**
 * Настройки поиска маршрута для велосипеда.
 */
public data class BicycleRouteSearchOptions(
        /**
         * Не использовать автомобильные дороги.
         */
        val avoidCarRoads: Boolean = false,
        /**
         * Не использовать лестницы.
         */
        val avoidStairways: Boolean = false,
        /**
         * Не использовать подземные переходы, надземные переходы.
         */
        val avoidUnderpassesAndOverpasses: Boolean = false,
        /**
         * Области, которые необходимо исключить из маршрута.
         */
        val excludedAreas: List<ExcludedArea> = listOf()
) {
/**
 * With all defaults, nothing is avoided and no area is excluded from the search.
 */
public companion object {

}
}
