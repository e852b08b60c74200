package ru.alneria.sdk.coordinates

import ru.alneria.sdk.map.Meter
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Geodesic calculations on the WGS 84 sphere (mean radius), and the rules of [GeoPoint] and
 * [GeoRect]: a point is valid with a latitude in [-90, 90] and a longitude in [-180, 180]; a
 * rectangle runs from its south-west to its north-east corner without crossing the 180th meridian.
 */
internal object CoordinatesGlobal {
    private const val EARTH_RADIUS_METERS = 6_371_008.8

    fun `$isValid`(point: GeoPoint): Boolean =
        point.latitude.value in -90.0..90.0 && point.longitude.value in -180.0..180.0

    fun `$isValid`(rect: GeoRect): Boolean =
        `$isValid`(rect.southWestPoint) && `$isValid`(rect.northEastPoint) &&
            rect.southWestPoint.latitude.value <= rect.northEastPoint.latitude.value &&
            rect.southWestPoint.longitude.value <= rect.northEastPoint.longitude.value

    /** A rectangle with no area: its corners share a latitude or a longitude. */
    fun `$isDegenerate`(rect: GeoRect): Boolean =
        rect.southWestPoint.latitude == rect.northEastPoint.latitude ||
            rect.southWestPoint.longitude == rect.northEastPoint.longitude

    fun `$expand`(rect: GeoRect, point: GeoPoint): GeoRect = `$expand`(rect, GeoRect(point, point))

    fun `$expand`(rect: GeoRect, rect2: GeoRect): GeoRect = GeoRect(
        GeoPoint(
            min(rect.southWestPoint.latitude.value, rect2.southWestPoint.latitude.value),
            min(rect.southWestPoint.longitude.value, rect2.southWestPoint.longitude.value)
        ),
        GeoPoint(
            max(rect.northEastPoint.latitude.value, rect2.northEastPoint.latitude.value),
            max(rect.northEastPoint.longitude.value, rect2.northEastPoint.longitude.value)
        )
    )

    fun `$contains`(rect: GeoRect, point: GeoPoint): Boolean =
        point.latitude.value in rect.southWestPoint.latitude.value..rect.northEastPoint.latitude.value &&
            point.longitude.value in rect.southWestPoint.longitude.value..rect.northEastPoint.longitude.value

    fun `$contains`(rect: GeoRect, rect2: GeoRect): Boolean =
        `$contains`(rect, rect2.southWestPoint) && `$contains`(rect, rect2.northEastPoint)

    fun `$intersects`(rect: GeoRect, rect2: GeoRect): Boolean =
        rect.southWestPoint.latitude.value <= rect2.northEastPoint.latitude.value &&
            rect2.southWestPoint.latitude.value <= rect.northEastPoint.latitude.value &&
            rect.southWestPoint.longitude.value <= rect2.northEastPoint.longitude.value &&
            rect2.southWestPoint.longitude.value <= rect.northEastPoint.longitude.value

    /** Great-circle distance in meters (haversine). */
    fun `$calculateDistance`(from: GeoPoint, to: GeoPoint): Double {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(min(1.0, h)))
    }

    /** Initial bearing from [from] to [to], in degrees clockwise from north, in [0, 360). */
    fun `$calculateBearing`(from: GeoPoint, to: GeoPoint): Bearing {
        val lat1 = Math.toRadians(from.latitude.value)
        val lat2 = Math.toRadians(to.latitude.value)
        val dLon = Math.toRadians(to.longitude.value - from.longitude.value)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return Bearing((Math.toDegrees(atan2(y, x)) + 360.0) % 360.0)
    }

    /** The point [meters] away from [from] along the great circle that starts at [bearing]. */
    fun `$move`(from: GeoPoint, bearing: Bearing, meters: Float): GeoPoint {
        val lat1 = Math.toRadians(from.latitude.value)
        val lon1 = Math.toRadians(from.longitude.value)
        val angle = meters / EARTH_RADIUS_METERS
        val course = Math.toRadians(bearing.value)
        val lat2 = asin(sin(lat1) * cos(angle) + cos(lat1) * sin(angle) * cos(course))
        val lon2 = lon1 + atan2(sin(course) * sin(angle) * cos(lat1), cos(angle) - sin(lat1) * sin(lat2))
        return GeoPoint(Math.toDegrees(lat2), (Math.toDegrees(lon2) + 540.0) % 360.0 - 180.0)
    }
}

/** Расстояние между двумя точками */
public fun distance(point: GeoPoint, other: GeoPoint): Meter = point.distance(other)
