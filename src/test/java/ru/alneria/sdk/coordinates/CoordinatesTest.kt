package ru.alneria.sdk.coordinates

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.alneria.sdk.geometry.Elevation
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.distance
import ru.alneria.sdk.geometry.point
import ru.alneria.sdk.map.Meter

/** The geodesy the app's store lists and map screens rest on: distances, bearings, rectangles. */
class CoordinatesTest {
    private val moscow = GeoPoint(55.7558, 37.6173)
    private val petersburg = GeoPoint(59.9386, 30.3141)

    @Test
    fun distanceBearingAndMoveAgree() {
        // About 634 km between the two city centres, the same both ways and from the top-level form
        // the app's store lists call.
        val there = moscow.distance(petersburg).value
        assertEquals(634_000f, there, 2_000f)
        assertEquals(there, petersburg.distance(moscow).value, 1f)
        assertEquals(there, distance(moscow, petersburg).value, 0f)
        assertEquals(0f, moscow.distance(moscow).value, 0f)

        // Bearings are clockwise from north.
        assertEquals(0.0, moscow.bearing(GeoPoint(56.0, 37.6173)).value, 1e-6)
        assertEquals(90.0, GeoPoint(0.0, 10.0).bearing(GeoPoint(0.0, 11.0)).value, 1e-6)
        assertEquals(270.0, GeoPoint(0.0, 11.0).bearing(GeoPoint(0.0, 10.0)).value, 1e-6)

        // Moving along a bearing lands where distance and bearing say it should.
        val moved = moscow.move(Bearing(45.0), Meter(1_500f))
        assertEquals(1_500f, moscow.distance(moved).value, 0.5f)
        assertEquals(45.0, moscow.bearing(moved).value, 0.1)

        // Elevation does not take part in the distance.
        val high = GeoPointWithElevation(moscow, Elevation(300f))
        assertEquals(moscow, high.point)
        assertEquals(there, high.distance(petersburg).value, 1f)
    }

    @Test
    fun rectanglesContainExpandAndIntersect() {
        val rect = GeoRect(GeoPoint(55.0, 37.0), GeoPoint(56.0, 38.0))
        assertTrue(rect.contains(moscow))
        assertFalse(rect.contains(petersburg))
        assertTrue(rect.contains(GeoPoint(55.0, 38.0)))
        assertTrue(rect.contains(GeoRect(GeoPoint(55.5, 37.5), GeoPoint(55.9, 37.9))))

        val both = rect.expand(petersburg)
        assertEquals(GeoRect(GeoPoint(55.0, 30.3141), GeoPoint(59.9386, 38.0)), both)
        assertTrue(both.contains(petersburg) && both.contains(moscow))
        assertTrue(rect.intersects(GeoRect(GeoPoint(55.9, 37.9), GeoPoint(57.0, 39.0))))
        assertFalse(rect.intersects(GeoRect(GeoPoint(56.1, 37.0), GeoPoint(57.0, 38.0))))

        assertTrue(rect.isValid && !rect.isDegenerate)
        assertTrue(GeoRect(moscow, moscow).isDegenerate)
        assertFalse(GeoRect(GeoPoint(56.0, 37.0), GeoPoint(55.0, 38.0)).isValid)
        assertFalse(GeoPoint(91.0, 0.0).isValid)
        assertFalse(GeoPoint(0.0, -180.5).isValid)
        assertTrue(GeoPoint(-90.0, 180.0).isValid)
    }
}
