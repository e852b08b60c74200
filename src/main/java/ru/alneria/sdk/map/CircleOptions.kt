package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Опции круга.
 *
 * @param position Положение центра круга.
 * @param radius Радиус круга.
 * @param color Цвет круга.
 * @param strokeWidth Ширина линии обводки круга.
 * @param strokeColor Цвет обводки круга.
 * @param dashedStrokeOptions Параметры штриховки обводки.
 * @param visible Видимость круга. По умолчанию `true`.
 * @param userData Пользовательские данные, которые будут доступны в созданном объекте.
 * @param zIndex Опциональный индекс, влияющий на порядок отрисовки круга.
 * @param levelId Идентификатор уровня, на котором находится требуемый объект.
 */
data class CircleOptions(
    val position: GeoPoint,
    val radius: Meter,
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0f),
    val strokeColor: Color = Color(),
    val dashedStrokeOptions: DashedStrokeCircleOptions? = null,
    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val levelId: LevelId? = null,
) {
    /**
     * Empty, but it still lets extension functions be declared on CircleOptions.Companion. With
     * only position and radius given, the circle is opaque black, has zero stroke width, is
     * visible, has zIndex 0 and has no level.
     */
    companion object {
    }
}
