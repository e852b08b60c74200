package ru.alneria.sdk.routing

import java.util.EnumSet

/**
 * direction defaults to AGAINST when omitted; purposes is an EnumSet, so each purpose appears at
 * most once.
 */
data class RouteCamera(
    /** Возвращает набор назначений для камеры */
    val purposes: EnumSet<RouteCameraPurpose>,
    /** Возвращает расстояние от начала маршрута до камеры */
    val rangeAgainst: RouteDistance,
    /** Возвращает расстояние вдоль маршрута, на которое распространяются опасности */
    val rangeAlong: RouteDistance,
    /** Возвращает направление слежения за состоянием камеры */
    val direction: RouteCameraDirection = RouteCameraDirection.AGAINST
) {
    companion object
}
