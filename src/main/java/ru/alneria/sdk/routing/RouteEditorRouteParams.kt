package ru.alneria.sdk.routing

/**
 * Параметры маршрута
 */
data class RouteEditorRouteParams(
    /**
     * Стартовая точка маршрута
     */
    val startPoint: RouteSearchPoint,
    /**
     * Конечная точка маршрута
     */
    val finishPoint: RouteSearchPoint,
    /**
     * Параметры поиска пути
     */
    val routeSearchOptions: RouteSearchOptions,
    /**
     * Промежуточные точки маршрута
     */
    val intermediatePoints: List<RouteSearchPoint> = emptyList()
) {
    /**
     * Without intermediatePoints, the list defaults to empty, so only start and finish are set.
     */
    companion object
}
