package ru.alneria.sdk.routing

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.LevelId
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Point for the route search.
 *
 * @property coordinates The point coordinates.
 * @property course Available course at that point.
 * @property objectId Object id, where coordinates is located.
 * @property levelId Level from which the route will start or to which it will end.
 */
data class RouteSearchPoint(
    val coordinates: GeoPoint,
    val course: Bearing? = null,
    val objectId: DgisObjectId = DgisObjectId(0, 0),
    val levelId: LevelId? = null,
) {
    /**
     * Only coordinates is required. Course and levelId default to null, and objectId defaults to
     * DgisObjectId(0, 0).
     */
    companion object
}
