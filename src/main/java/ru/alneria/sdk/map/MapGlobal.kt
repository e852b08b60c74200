package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.routing.GeoPointRouteAttribute

/** Функции карты, не связанные с объектом */
internal object MapGlobal {
    /** Геометрия карты по точкам маршрута */
    @JvmStatic
    external fun toMapGeometry(geometry: GeoPointRouteAttribute): Geometry

    /** Зависимость наклона от масштаба по умолчанию */
    @JvmStatic
    external fun createDefaultStyleZoomToTiltRelation(): StyleZoomToTiltRelation
}

/** Позиция камеры, при которой геометрия целиком видна в области камеры за вычетом отступов */
internal external fun calcPosition(
    camera: BaseCamera,
    geometry: Geometry,
    styleZoomToTilt: StyleZoomToTiltRelation?,
    padding: Padding?
): CameraPosition

/** Отступы содержимого [MapView] */
internal fun getPadding(mapView: MapView): Padding =
    Padding(mapView.paddingLeft, mapView.paddingTop, mapView.paddingRight, mapView.paddingBottom)
