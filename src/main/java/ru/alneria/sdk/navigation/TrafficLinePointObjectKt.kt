/*
 * Turns a route's road events and intermediate points into traffic-line markers, placing each one
 * at its distance divided by the total route length. Road events go through one extension
 * function, which drops unsupported event types. Intermediate points go through another, which
 * labels them with numbers counting up from 1 in list order. The two lists are then merged into
 * one set.
 */
@file:JvmName("TrafficLinePointObjectKt")

package ru.alneria.sdk.navigation

import ru.alneria.sdk.road_events.RoadEventType
import ru.alneria.sdk.routing.GeoPointRouteEntry
import ru.alneria.sdk.routing.RoadEventRouteEntry

internal fun getPointObjects(
    totalLength: Double,
    events: List<RoadEventRouteEntry>,
    intermediatePoints: List<GeoPointRouteEntry>
): Set<TrafficLinePointObject> {
    // With a zero length, every position would become an infinite or NaN fraction, so no markers
    // are produced at all.
    if (totalLength == 0.0) return setOf()

    val eventsObjects = events.mapNotNull { it.toPointObject(totalLength) }

    // The counter yields 1, 2, 3 and so on, so the first intermediate point is labelled "1" and
    // the second "2".
    val indexIterator = (1 .. Int.MAX_VALUE).iterator()
    val intermediatePointsObjects = intermediatePoints.map { it.toPointObject(totalLength, indexIterator.next().toString()) }

    // Data-class equality merges identical markers; for example, two accidents at the same
    // distance become a single marker.
    return (intermediatePointsObjects + eventsObjects).toSet()
}

private fun RoadEventRouteEntry.toPointObject(totalLength: Double): TrafficLinePointObject? {
    // Only accidents and road works get a marker; any other event type returns null and mapNotNull
    // drops it.
    val type = when (value.eventType) {
        RoadEventType.ACCIDENT -> TrafficLinePointObject.Type.ACCIDENT
        RoadEventType.ROAD_WORKS -> TrafficLinePointObject.Type.ROAD_WORKS
        else -> return null
    }

    // For example, a distance of 2500 millimeters over a totalLength of 10000 gives a position of
    // 0.25.
    return TrafficLinePointObject(
        (point.distance.millimeters / totalLength).toFloat(),
        type
    )
}

private fun GeoPointRouteEntry.toPointObject(totalLength: Double, text: String): TrafficLinePointObject =
    TrafficLinePointObject(
        (point.distance.millimeters / totalLength).toFloat(),
        TrafficLinePointObject.Type.INTERMEDIATE_POINT,
        text
    )
