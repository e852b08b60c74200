package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.StatefulChannel

/**
 * Road event source, contains road events to display on the map.
 *
 * Sets of events to display by category can be set by property [visibleEvents].
 */
public class RoadEventSource
internal constructor(handle: Long) : Source(handle) {
    // Builds the native source from the context and hands the returned handle to the internal
    // constructor.
    public constructor(context: Context) : this(_constructor(context))

    /**
     * Categories of road events displayed on the map.
     */
    public var visibleEvents: EnumSet<RoadEventDisplayCategory>
        get() = _getVisibleEvents()
        // Declared so Java callers see that the native setter can throw.
        @Throws(Throwable::class)
        set(value) = _setVisibleEvents(value)

    /**
     * List of highlighted objects.
     */
    public val highlightedObjects: List<DgisObjectId>
        get() = _highlightedObjects()

    /**
     * State channel of highlighted objects.
     */
    public val highlightedObjectsChannel: StatefulChannel<List<DgisObjectId>>
        get() = _highlightedObjectsChannel()

    /**
     * Set highlight to objects. Can be re-set.
     *
     * @param objects list of ids.
     * @param highlighted highlight flag
     */
    public external fun setHighlighted(objects: List<DgisObjectId>, highlighted: Boolean)

    // The getter can throw from native code as well, not only the setter.
    @Throws(Throwable::class)
    private external fun _getVisibleEvents(): EnumSet<RoadEventDisplayCategory>

    @Throws(Throwable::class)
    private external fun _setVisibleEvents(value: EnumSet<RoadEventDisplayCategory>)

    private external fun _highlightedObjects(): List<DgisObjectId>

    private external fun _highlightedObjectsChannel(): StatefulChannel<List<DgisObjectId>>

    // The native constructor is static so it can run during the this(...) delegation, before the
    // instance exists.
    public companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
