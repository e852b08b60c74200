/*
 * Wraps a native road event manager: the public constructor obtains a native handle for an SDK
 * Context, and each create method submits an event at a coordinate with a description, returning a
 * Future that completes with an AddEventResult. Accidents, other events and road works also take
 * the affected lanes; the rest do not.
 */
package ru.alneria.sdk.road_events

import java.util.EnumSet

import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint

@Suppress("unused")
class RoadEventManager internal constructor(handle: Long) : NativeObject(handle) {

    constructor(context: Context) : this(_constructor(context))

    external fun createAccident(
        coordinates: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    external fun createCamera(
        coordinates: GeoPoint,
        description: String
    ): Future<AddEventResult>

    external fun createComment(coordinates: GeoPoint, description: String): Future<AddEventResult>

    external fun createOther(
        coordinates: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    external fun createRoadRestriction(
        coordinates: GeoPoint,
        description: String
    ): Future<AddEventResult>

    external fun createRoadWorks(
        coordinates: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }

}
