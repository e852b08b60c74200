package ru.alneria.sdk.routing

/**
 * Информация о маршрутах
 */
data class RouteEditorRoutesInfo(
    val routes: List<TrafficRoute>,
    /**
     * Параметры маршрута RouteEditorRouteParams
     */
    val routeParams: RouteEditorRouteParams
) {
    /**
     * The empty companion only lets callers attach extension functions.
     */
    companion object
}
