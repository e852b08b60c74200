package ru.alneria.sdk.map

/** Кнопки управления масштабом */
enum class ZoomControlButton {
    ZOOM_IN,
    ZOOM_OUT
}

/** Вид отображения маршрутов источником */
enum class RouteVisualizationType {
    NORMAL
}

/** Как подписи выносок маршрута показывают значения */
enum class RouteMapObjectCalloutLabelDisplayMode {
    ABSOLUTE_VALUES
}

/** Подписи выносок маршрута; код их не называет */
enum class RouteMapObjectCalloutLabelFlag

/** Элементы маршрута, показанные всегда; код их не называет */
enum class RouteMapObjectPermanentDisplayFlag

/** Как показан пройденный участок маршрута; код вариантов не называет */
enum class RouteMapObjectPassedDistanceVisualization

/** Как показаны выноски маршрутов; код вариантов не называет */
enum class CalloutVisualizationMode

/** Пунктирная обводка круга */
class DashedStrokeCircleOptions
