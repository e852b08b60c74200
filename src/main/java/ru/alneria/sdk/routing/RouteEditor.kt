package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Редактор маршрута
 */
class RouteEditor internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * @param context
     */
    constructor(context: Context) : this(_constructor(context))

    /**
     * Each property read calls this native method again, and nothing is cached on the Kotlin side.
     */
    private external fun _routesInfo(): RouteEditorRoutesInfo

    /**
     * Получить инфорамцию по маршруту
     */
    val routesInfo: RouteEditorRoutesInfo
        get() = _routesInfo()

    /**
     * The getter makes a new native call every time, so keep one reference when subscribing.
     */
    private external fun _routesInfoChannel(): StatefulChannel<RouteEditorRoutesInfo>

    /**
     * The [routesInfoChannel] Канал [RouteEditorRoutesInfo]
     */
    val routesInfoChannel: StatefulChannel<RouteEditorRoutesInfo>
        get() = _routesInfoChannel()

    /**
     * Per the doc below, a zero index means no route is selected.
     */
    private external fun _activeRouteIndex(): RouteIndex

    /** Возвращает индекс активного маршрута
     *
     * Если ни один маршрут не выбран
     * функция вернет нулевой индекс
     */
    val activeRouteIndex: RouteIndex
        get() = _activeRouteIndex()

    /**
     * Per its doc, this channel also publishes the zero index after a reset.
     */
    private external fun _activeRouteIndexChannel(): StatefulChannel<RouteIndex>

    /** Канал сообщений зменения активного маршрута
     *
     * Если ни один маршрут не выбран
     * Публикуется нулевой индекс
     * Если производится сброс или больше нет активных маршрутов
     */
    val activeRouteIndexChannel: StatefulChannel<RouteIndex>
        get() = _activeRouteIndexChannel()

    /**
     * Выставить активный маршрут
     *
     * Если передать нулевой индекс, редактор
     * удален маршруты
     *
     * @param routeIndex Индекс активного после выбора
     * маршрута
     *
     */
    external fun setActiveRouteIndex(routeIndex: RouteIndex)

    /**
     * Задает параметры маршрута и строит его с помощью
     * сервиса маршрутизации
     *
     * @param params Параметры, включает в себя начальную и конечную /
     * промежуточные точки маршрута
     * (см. RouteEditorRouteParams)
     */
    external fun setRouteParams(params: RouteEditorRouteParams)

    /**
     * Returns the native handle that the primary constructor passes to NativeObject.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
