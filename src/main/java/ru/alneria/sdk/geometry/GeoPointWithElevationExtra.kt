package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.CoordinatesGlobal
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude
import ru.alneria.sdk.coordinates.withElevation
import ru.alneria.sdk.map.Meter

/**
 * Создать географическую точку с высотой.
 */
public fun GeoPointWithElevation(
    latitude: Double,
    longitude: Double,
    elevation: Elevation = Elevation(0.0f)
): GeoPointWithElevation = GeoPointWithElevation(Latitude(latitude), Longitude(longitude), elevation)

/**
 * Создать географическую точку с высотой.
 */
public fun GeoPointWithElevation(
    point: GeoPoint,
    elevation: Elevation = Elevation(0.0f)
): GeoPointWithElevation = GeoPointWithElevation(point.latitude, point.longitude, elevation)

/**
 * Получить локацию (без высоты)
 */
public val GeoPointWithElevation.point: GeoPoint
    get() = GeoPoint(latitude, longitude)

/**
 * Переместить географическую точку с высотой в указанном направлении на указанное расстояние.
 *
 * @param bearing направление движения.
 * @param meter расстояние движения.
 * @return [GeoPointWithElevation] перемещённая локация.
 */
public fun GeoPointWithElevation.move(bearing: Bearing, meter: Meter): GeoPointWithElevation =
    CoordinatesGlobal.`$move`(this.point, bearing, meter.value).withElevation(this.elevation)

/**
 * Рассчитать расстояние между двумя точками.
 *
 * @param point Географическая точка.
 * @return Расстояние в метрах.
 */
public fun GeoPointWithElevation.distance(point: GeoPoint): Meter =
    Meter(CoordinatesGlobal.`$calculateDistance`(this.point, point).toFloat())


/**
 * Рассчитать азимут от одной точки до другой.
 *
 * @param point Географическая точка.
 * @return Значение азимута.
 */
public fun GeoPointWithElevation.bearing(point: GeoPoint): Bearing =
    CoordinatesGlobal.`$calculateBearing`(this.point, point)
