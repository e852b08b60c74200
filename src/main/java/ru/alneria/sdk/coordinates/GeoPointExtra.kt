/*
 * Adds GeoPoint helpers: building one from raw degrees, and bearing, distance and moving, which
 * delegate to CoordinatesGlobal; a point can also be paired with an elevation.
 */
package ru.alneria.sdk.coordinates

import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Meter

@Suppress("FunctionName")
public fun GeoPoint(latitude: Double, longitude: Double): GeoPoint {
    return GeoPoint(Latitude(latitude), Longitude(longitude))
}

public fun GeoPoint.bearing(point: GeoPoint): Bearing {
    return CoordinatesGlobal.`$calculateBearing`(this, point)
}

public fun GeoPoint.distance(point: GeoPoint): Meter {
    // The result goes through toFloat before being wrapped in Meter.
    return Meter(CoordinatesGlobal.`$calculateDistance`(this, point).toFloat())
}

public fun GeoPoint.move(bearing: Bearing, meter: Meter): GeoPoint {
    return CoordinatesGlobal.`$move`(this, bearing, meter.value)
}

public fun GeoPoint.withElevation(
    elevation: Elevation = Elevation(0.0f)
): GeoPointWithElevation {
    return GeoPointWithElevation(this, elevation)
}
