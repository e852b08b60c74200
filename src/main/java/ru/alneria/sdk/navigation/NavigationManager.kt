package ru.alneria.sdk.navigation

import androidx.annotation.Keep
import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.RouteSourceSettings
import ru.alneria.sdk.routing.TrafficRoute

/**
 * All navigational things to communicate with map & language-independent logic like managing [Model].
 */
@Keep
public class NavigationManager public constructor(
    nativeHandle: Long
): NativeObject(nativeHandle) {
    /**
     * _constructor is static so it can run before any instance exists; it returns the native
     * handle.
     */
    internal companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }

    /**
     * Builds the native object from the SDK Context, which is ru.alneria.sdk.Context and not the
     * Android one, then passes its handle to the primary constructor.
     */
    public constructor(platformContext: Context) : this(_constructor(platformContext))

    /**
     * Each getter below calls native code on every read; none of them is held in a field.
     */
    private external fun _routeMapSettings(): RouteMapSettings
    private external fun _routeSourceSettings(): RouteSourceSettings
    private external fun _alternativeRouteSelector(): AlternativeRouteSelector
    private external fun _alternativeRoutesProviderSettings(): AlternativeRoutesProviderSettings
    private external fun _zoomFollowSettings(): ZoomFollowSettings
    private external fun _mapLocationController(): MapLocationController
    /**
     * Follow behaviour, such as camera behaviour and return delay, is set through this controller.
     */
    private external fun _mapFollowController(): NavigationFollowController
    private external fun _mapManager(): MapManager
    private external fun _soundNotificationSettings(): SoundNotificationSettings
    private external fun _voiceSelector(): VoiceSelector
    private external fun _indoorDetector(): IndoorDetector
    /**
     * NavigationControl closes the Model it reads here when it detaches or switches manager.
     */
    private external fun _uiModel(): Model
    private external fun _simulationSettings(): SimulationSettings
    /**
     * start() without arguments runs free roam. Model.isFreeRoam reports that mode through a route
     * with null routeBuildOptions.
     */
    private external fun _freeRoamSettings(): FreeRoamSettings
    private external fun _exceedSpeedLimitSettings(): ExceedSpeedLimitSettings
    private external fun _dynamicRouteInfoSettings(): DynamicRouteInfoSettings

    /**
     * [RouteMapSettings]
     */
    public val routeMapSettings: RouteMapSettings
        get() = _routeMapSettings()

    /**
     * [RouteSourceSettings]
     */
    public val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()

    /**
     * [AlternativeRouteSelector]
     */
    public val alternativeRouteSelector: AlternativeRouteSelector
        get() = _alternativeRouteSelector()

    /**
     * [AlternativeRoutesProviderSettings]
     */
    public val alternativeRoutesProviderSettings: AlternativeRoutesProviderSettings
        get() = _alternativeRoutesProviderSettings()

    /**
     * [ZoomFollowSettings]
     */
    public val zoomFollowSettings: ZoomFollowSettings
        get() = _zoomFollowSettings()

    /**
     * [MapLocationController]
     */
    public val mapLocationController: MapLocationController
        get() = _mapLocationController()

    /**
     * [NavigationFollowController]
     */
    public val mapFollowController: NavigationFollowController
        get() = _mapFollowController()

    /**
     * [MapManager]
     */
    public val mapManager: MapManager
        get() = _mapManager()

    /**
     * [SoundNotificationSettings]
     */
    public val soundNotificationSettings: SoundNotificationSettings
        get() = _soundNotificationSettings()

    /**
     * [VoiceSelector]
     */
    public val voiceSelector: VoiceSelector
        get() = _voiceSelector()

    /**
     * [IndoorDetector]
     */
    public val indoorDetector: IndoorDetector
        get() = _indoorDetector()

    /**
     * [Model]
     */
    public val uiModel: Model
        get() = _uiModel()

    /**
     * [SimulationSettings]
     */
    public val simulationSettings: SimulationSettings
        get() = _simulationSettings()

    /**
     * [FreeRoamSettings]
     */
    public val freeRoamSettings: FreeRoamSettings
        get() = _freeRoamSettings()

    /**
     * [ExceedSpeedLimitSettings]
     */
    public val exceedSpeedLimitSettings: ExceedSpeedLimitSettings
        get() = _exceedSpeedLimitSettings()

    /**
     * [DynamicRouteInfoSettings]
     */
    public val dynamicRouteInfoSettings: DynamicRouteInfoSettings
        get() = _dynamicRouteInfoSettings()

    /**
     * Start the live routing process.
     *
     * A built route may be passed.
     *
     * @param routeBuildOptions - the desired navigation route options
     * @param route - the already built route
     */
    public external fun start(routeBuildOptions: RouteBuildOptions, route: TrafficRoute? = null)

    /**
     * Start the live routing process with simulation mode.
     *
     * @param routeBuildOptions - the desired navigation route options
     * @param route - the route to simulate
     */
    public external fun startSimulation(routeBuildOptions: RouteBuildOptions, route: TrafficRoute)

    /**
     * Start the live routing process in free roam mode.
     */
    public external fun start()
    /**
     * Stop the live routing process.
     */
    public external fun stop()
}
