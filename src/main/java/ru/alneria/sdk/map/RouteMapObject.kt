/*
 * Defines route display flags and a route map object whose properties are all read and written
 * through private external functions backed by a native object. Each var, plus the two callout
 * position lists, also has a StatefulChannel getter fetched from native code on every access. An
 * instance either wraps an existing native pointer or is created by first calling the static
 * _constructor. The handle that call returns is passed to the MapObject base. Getters and setters
 * hold no Kotlin-side state, so every read reflects whatever the native side currently stores.
 */
package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Each constant carries a single-bit value, so any set of them can be packed into one integer as a
 * sum or bitwise OR; for example START_POINT with FINISH_POINT gives 2 + 4 = 6, and adding CAMERAS
 * makes 70.
 */
enum class RouteMapObjectDisplayFlag(val `value`: Int) {
    ROUTE_PARTS(1),
    START_POINT(2),
    FINISH_POINT(4),
    INTERMEDIATE_POINTS(8),
    TRANSPORT_CONNECTION_POINTS(16),
    MANEUVERS(32),
    CAMERAS(64),
    HUMPS(128),
    BARRIERS(256),
    GATES(512),
    STAIRWAYS(1024),
    PUBLIC_TRANSPORT_PLATFORMS(4096),
    ACCIDENTS(8192),
    ROAD_WORKS(16384),
    COMMENTS(32768),
    ROAD_RESTRICTIONS(65536),
    OTHER_EVENTS(131072),
    TOLL_ROADS(262144),
    LANES_BUBBLES(524288),
    BUBBLES(1048576),
    INDOOR_INSTRUCTIONS(2097152),
    INACTIVE_FLOORS(4194304),
    TRAFFIC_LIGHTS(8388608);

    /**
     * An empty companion object lets other code declare extension members called on the enum's
     * type name.
     */
    public companion object {}
}

/**
 * Holds no fields of its own: every property is a thin getter or setter over a native call, so the
 * native object owned through the MapObject base is the only source of truth.
 */
class RouteMapObject : MapObject {
    /**
     * Wraps a handle that already exists on the native side without creating a new native object.
     */
    constructor(nativePointer: Long) : super(nativePointer)
    /**
     * Builds a new native route object and delegates its handle to the pointer constructor. The
     * nullable flag sets are forwarded as null unchanged when omitted, while the label mode
     * defaults to ABSOLUTE_VALUES.
     */
    constructor(
        trafficRoute: TrafficRoute,
        active: Boolean,
        index: RouteIndex,
        displayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode =
            RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES,
        permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null
    ) : this(
        _constructor(trafficRoute, active, index, displayFlags, calloutLabelFlags,
            calloutLabelDisplayMode, permanentDisplayFlags)
    )

    /**
     * displayFlags - Флаги для управления тем, какие точки маршрута отображать.
     */
    var displayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = _displayFlags()
        set(value) = _setDisplayFlags(value)

    /**
     * Each access calls into native code again, so callers that subscribe should keep the returned
     * channel rather than re-reading the property.
     */
    val displayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>
        get() = _displayFlagsChannel()

    /**
     * isActive - Если true, то маршрут будет отображаться раскрашенным, если false, - серым. Те сегменты маршрута, что
     * ниже по уровню камер, останутся раскрашенными.
     */
    var isActive: Boolean
        get() = _isActive()
        set(value) = _setActive(value)

    /**
     * Follows the same pattern as displayFlagsChannel, carrying the isActive value.
     */
    val isActiveChannel: StatefulChannel<Boolean>
        get() = _isActiveChannel()

    /**
     * passedDistance - Пройденное расстояние для маршрута. Маршрут до этой точки будет отображаться серым. Каждый
     * экземпляр [RouteMapObject] независимо рассчитывает и сглаживает анимацию данного свойства, а также учитывает
     * офсеты, если были применены. Если значение указано отрицательным, то пройденная дистанция будет считаться нулевой.
     * Если значение указано за пределами длины маршрута, то пройденная дистанция будет установлена на длину маршрута.
     *
     * При получении из геттера, возвращается значение, которое было установлено, без учета сглаживания анимации или
     * офсета.
     */
    var passedDistance: RouteDistance
        get() = _passedDistance()
        set(value) = _setPassedDistance(value)

    /**
     * Its values come from the native side, so they may differ from what was passed to the
     * passedDistance setter.
     */
    val passedDistanceChannel: StatefulChannel<RouteDistance>
        get() = _passedDistanceChannel()

    /**
     * passedDistanceVisualization - Способ отображения пройденного маршрута.
     */
    var passedDistanceVisualization: RouteMapObjectPassedDistanceVisualization
        get() = _passedDistanceVisualization()
        set(value) = _setPassedDistanceVisualization(value)

    /**
     * Follows the same per-access native lookup as the other channel getters.
     */
    val passedDistanceVisualizationChannel: StatefulChannel<RouteMapObjectPassedDistanceVisualization>
        get() = _passedDistanceVisualizationChannel()

    /**
     * permanentDisplayFlags - Флаги для управления тем, какие препятствия на маршруте отображать.
     */
    var permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = _permanentDisplayFlags()
        set(value) = _setPermanentDisplayFlags(value)

    /**
     * Carries the permanentDisplayFlags set, fetched from native code on each read.
     */
    val permanentDisplayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>
        get() = _permanentDisplayFlagsChannel()

    /**
     * calloutLabelFlags - Флаги для управления тем, какие лейблы показывать и какую информацию в них выводить.
     */
    var calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>
        get() = _calloutLabelFlags()
        set(value) = _setCalloutLabelFlags(value)

    /**
     * Carries the calloutLabelFlags set, fetched from native code on each read.
     */
    val calloutLabelFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>
        get() = _calloutLabelFlagsChannel()

    /**
     * calloutLabelDisplayMode - Режим отображения информации в трафиковых калаутах.
     */
    var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        get() = _calloutLabelDisplayMode()
        set(value) = _setCalloutLabelDisplayMode(value)

    /**
     * Carries the calloutLabelDisplayMode value, fetched from native code on each read.
     */
    val calloutLabelDisplayModeChannel: StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>
        get() = _calloutLabelDisplayModeChannel()

    /**
     * Маршрут объекта
     */
    val route: TrafficRoute
        get() = _route()

    /**
     * Индекс маршрута
     */
    val routeIndex: RouteIndex
        get() = _routeIndex()

    /**
     * Позиции трафиковых калаутов на экране
     */
    val calloutPosition: List<CalloutMapPosition>
        get() = _calloutPosition()

    /**
     * Carries the callout screen positions; these are never set from Kotlin, so this channel is
     * the way to follow their changes.
     */
    val calloutPositionChannel: StatefulChannel<List<CalloutMapPosition>>
        get() = _calloutPositionChannel()

    /**
     * Позиции калаутов перестроения для непрерывного участка скоростной полосы на экране
     */
    val lanesCalloutPositions: List<LanesCalloutMapPosition>
        get() = _lanesCalloutPositions()

    /**
     * Like calloutPositionChannel, but for the lane-change callouts, which also have no setter.
     */
    val lanesCalloutPositionsChannel: StatefulChannel<List<LanesCalloutMapPosition>>
        get() = _lanesCalloutPositionsChannel()

    /**
     * The external functions below are implemented in native code through JNI, and their names
     * must match the native registrations, so renaming any of them breaks the binding.
     */
    private external fun _displayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>
    private external fun _isActiveChannel(): StatefulChannel<Boolean>
    private external fun _passedDistanceChannel(): StatefulChannel<RouteDistance>
    private external fun _passedDistanceVisualizationChannel():
        StatefulChannel<RouteMapObjectPassedDistanceVisualization>
    private external fun _calloutPositionChannel(): StatefulChannel<List<CalloutMapPosition>>
    private external fun _lanesCalloutPositionsChannel(): StatefulChannel<List<LanesCalloutMapPosition>>
    private external fun _permanentDisplayFlagsChannel():
        StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>
    private external fun _calloutLabelFlagsChannel():
        StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>
    private external fun _calloutLabelDisplayModeChannel():
        StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>

    /**
     * Plain getters, each returning the current native value with no caching on the Kotlin side.
     */
    private external fun _displayFlags(): EnumSet<RouteMapObjectDisplayFlag>
    private external fun _isActive(): Boolean
    private external fun _passedDistance(): RouteDistance
    private external fun _passedDistanceVisualization():
        RouteMapObjectPassedDistanceVisualization
    private external fun _permanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
    private external fun _calloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>
    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode
    private external fun _route(): TrafficRoute
    private external fun _routeIndex(): RouteIndex
    private external fun _calloutPosition(): List<CalloutMapPosition>
    private external fun _lanesCalloutPositions(): List<LanesCalloutMapPosition>
    /**
     * Setters that pass the value straight to native code; any clamping, such as for
     * passedDistance, happens there.
     */
    private external fun _setDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>)
    private external fun _setActive(value: Boolean)
    private external fun _setPassedDistance(value: RouteDistance)
    private external fun _setPassedDistanceVisualization(
        value: RouteMapObjectPassedDistanceVisualization
    )
    private external fun _setPermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>)
    private external fun _setCalloutLabelFlags(value: EnumSet<RouteMapObjectCalloutLabelFlag>)
    private external fun _setCalloutLabelDisplayMode(value: RouteMapObjectCalloutLabelDisplayMode)

    /**
     * _constructor must be static because it runs inside the this(...) delegation, before any
     * instance exists.
     */
    companion object {
        // With @JvmStatic the native function is emitted as a static method of RouteMapObject
        // itself, not of the companion class.
        @JvmStatic
        private external fun _constructor(
            trafficRoute: TrafficRoute,
            active: Boolean,
            index: RouteIndex,
            displayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        ): Long
    }
}
