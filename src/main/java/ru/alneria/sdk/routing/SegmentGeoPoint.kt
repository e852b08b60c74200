/*
 * Pairs a geographic point with the bearing held at that point.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

data class SegmentGeoPoint(
    val point: GeoPoint,
    val bearing: Bearing
) {
    companion object
}
