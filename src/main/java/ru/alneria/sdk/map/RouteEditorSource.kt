package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.Context
import ru.alneria.sdk.routing.RouteEditor

/**
 * Source for displaying various map objects related to route editor, e.g. routes and their markers.
 */
public class RouteEditorSource
/**
 * Wraps a native source handle. The public constructor below creates one from a context and a
 * route editor.
 */
internal constructor(handle: Long) : Source(handle) {
    // All flag sets default to null and are passed on as null, while the label mode defaults to
    // ABSOLUTE_VALUES. Arguments go to the native constructor in declaration order. Active and
    // inactive sets share a type, so a swapped pair still compiles but shows the wrong labels.
    public constructor(
        context: Context,
        routeEditor: RouteEditor,
        activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode =
            RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES,
        activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null,
        inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null,
    ) : this(
        _constructor(
            context,
            routeEditor,
            activeDisplayFlags,
            inactiveDisplayFlags,
            activeCalloutLabelFlags,
            inactiveCalloutLabelFlags,
            calloutLabelDisplayMode,
            activePermanentDisplayFlags,
            inactivePermanentDisplayFlags,
        ),
    )

    /**
     * Defines display mode of callout labels for [RouteMapObjectCalloutLabelFlag].
     */
    public var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        get() = _calloutLabelDisplayMode()
        // The display mode is non-null, unlike every flag set below, so it can't be cleared.
        @Throws(Throwable::class)
        set(value) = _setCalloutLabelDisplayMode(value)

    /**
     * Defines set of flags displayed on map objects of route marker for active route.
     */
    public var activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        get() = _activeDisplayFlags()
        // Null is accepted and forwarded to native code unchanged. The setter may throw.
        @Throws(Throwable::class)
        set(value) = _setActiveDisplayFlags(value)

    /**
     * Defines set of flags displayed on map objects of route marker for inactive routes.
     */
    public var inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        get() = _inactiveDisplayFlags()
        @Throws(Throwable::class)
        set(value) = _setInactiveDisplayFlags(value)

    /**
     * Defines set of callout labels for active route markers.
     */
    public var activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        get() = _activeCalloutLabelFlags()
        @Throws(Throwable::class)
        set(value) = _setActiveCalloutLabelFlags(value)

    /**
     * Defines set of callout labels for inactive route markers.
     */
    public var inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        get() = _inactiveCalloutLabelFlags()
        @Throws(Throwable::class)
        set(value) = _setInactiveCalloutLabelFlags(value)

    /**
     * Defines set of permanent labels for active route markers.
     */
    public var activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        get() = _activePermanentDisplayFlags()
        @Throws(Throwable::class)
        set(value) = _setActivePermanentDisplayFlags(value)

    /**
     * Defines set of permanent labels for inactive route markers.
     */
    public var inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        get() = _inactivePermanentDisplayFlags()
        @Throws(Throwable::class)
        set(value) = _setInactivePermanentDisplayFlags(value)

    /**
     * Routes displayed.
     */
    public val objects: List<RouteMapObject>
        get() = _objects()

    /**
     * Settings of the source.
     */
    public val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()

    /**
     * Sets the visibility of route objects.
     *
     * @param isVisible If true make objects visible.
     */
    public external fun setRoutesVisible(isVisible: Boolean)

    /**
     * Sets visibility of only active route.
     *
     * @param show flag for possibility of showing only active route and hide others.
     */
    public external fun setShowOnlyActiveRoute(show: Boolean)

    /**
     * Sets the visualization of the distance passed along the route.
     *
     *  @param visualization Distance visualization parameters.
     */
    public external fun setPassedDistanceVisualization(visualization: RouteMapObjectPassedDistanceVisualization)

    // Every getter and setter below may throw from native code. Java callers see this through
    // @Throws.
    @Throws(Throwable::class)
    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode

    @Throws(Throwable::class)
    private external fun _setCalloutLabelDisplayMode(value: RouteMapObjectCalloutLabelDisplayMode)

    // May return null, mirroring the nullable setter and constructor argument.
    @Throws(Throwable::class)
    private external fun _activeDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>?

    @Throws(Throwable::class)
    private external fun _setActiveDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>?)

    @Throws(Throwable::class)
    private external fun _inactiveDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>?

    @Throws(Throwable::class)
    private external fun _setInactiveDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>?)

    @Throws(Throwable::class)
    private external fun _activeCalloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>?

    @Throws(Throwable::class)
    private external fun _setActiveCalloutLabelFlags(value: EnumSet<RouteMapObjectCalloutLabelFlag>?)

    @Throws(Throwable::class)
    private external fun _inactiveCalloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>?

    @Throws(Throwable::class)
    private external fun _setInactiveCalloutLabelFlags(value: EnumSet<RouteMapObjectCalloutLabelFlag>?)

    @Throws(Throwable::class)
    private external fun _activePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>?

    @Throws(Throwable::class)
    private external fun _setActivePermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    @Throws(Throwable::class)
    private external fun _inactivePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>?

    @Throws(Throwable::class)
    private external fun _setInactivePermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    // Each read of objects fetches a new list from native code, so repeated reads may differ as
    // routes change.
    private external fun _objects(): List<RouteMapObject>

    // Read from native code on every access of routeSourceSettings.
    private external fun _routeSourceSettings(): RouteSourceSettings

    public companion object {
        /**
         * Parameter order must match both the native implementation and the call in the secondary
         * constructor. Neighbouring sets share types, so a swap is not caught at compile time.
         */
        @JvmStatic
        private external fun _constructor(
            context: Context,
            routeEditor: RouteEditor,
            activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?,
            inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?,
        ): Long
    }
}
