package ru.alneria.sdk.map

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.road_events.RoadEvent

/**
 * A road event displayed on the map.
 */
public class RoadEventMapObject
/**
 * The constructor is internal, so instances are made only inside this module, around a native
 * handle.
 */
internal constructor(handle: Long) : MapObject(handle) {
    /**
     * ID of an event.
     */
    public val id: DgisObjectId
        get() = _id()

    /**
     * An event displayed on the map.
     */
    public val event: RoadEvent
        get() = _event()

    // Each property read calls native code again; nothing is cached on the Kotlin side.
    private external fun _id(): DgisObjectId

    private external fun _event(): RoadEvent

    public companion object
}
