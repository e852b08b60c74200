package ru.alneria.sdk.navigation

import androidx.annotation.Keep
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.positioning.Location
import ru.alneria.sdk.routing.RoutePoint

/**
 * Snapshot of all automotive navigation data.
 * Use It to get current state of main navigation types.
 */
@Keep
public class Model public constructor (
    nativeHandle: Long
): NativeObject(nativeHandle) {
    private external fun _betterRouteChannel(): StatefulChannel<BetterRouteInfo?>
    private external fun _betterRoute(): BetterRouteInfo?
    private external fun _routeChannel(): StatefulChannel<RouteInfo>
    /**
     * Never null. A route whose routeBuildOptions is null is what isFreeRoam counts as free roam.
     */
    private external fun _route(): RouteInfo
    private external fun _exceedingMaxSpeedLimitChannel(): StatefulChannel<Boolean>
    private external fun _exceedingMaxSpeedLimit(): Boolean
    private external fun _dynamicRouteInfoChannel(): StatefulChannel<DynamicRouteInfo>
    private external fun _dynamicRouteInfo(): DynamicRouteInfo
    /**
     * When this is null, getDuration returns null instead of a duration.
     */
    private external fun _routePositionChannel(): StatefulChannel<RoutePoint?>
    private external fun _routePosition(): RoutePoint?
    private external fun _locationChannel(): StatefulChannel<Location?>
    private external fun _location(): Location?
    private external fun _locationAvailableChannel(): StatefulChannel<Boolean>
    private external fun _locationAvailable(): Boolean
    /**
     * isFreeRoam treats State.DISABLED as navigation not running.
     */
    private external fun _stateChannel(): StatefulChannel<State>
    private external fun _state(): State

    /**
     * [BetterRouteInfo] channel
     */
    public val betterRouteChannel: StatefulChannel<BetterRouteInfo?>
        get() = _betterRouteChannel()
    /**
     * Better route proposition
     */
    public val betterRoute: BetterRouteInfo?
        get() = _betterRoute()
    /**
     * Respond to better route proposal
     * @param response response to better route proposal
     */
    public external fun betterRouteResponse(response: BetterRouteResponse)
    /**
     * [RouteInfo] channel
     */
    public val routeChannel: StatefulChannel<RouteInfo>
        get() = _routeChannel()
    /**
     * Main navigation route
     */
    public val route: RouteInfo
        get() = _route()
    /**
     * ExceedingMaxSpeedLimit channel
     */
    public val exceedingMaxSpeedLimitChannel: StatefulChannel<Boolean>
        get() = _exceedingMaxSpeedLimitChannel()
    /**
     * Current driving by speed limit exceed
     */
    public val exceedingMaxSpeedLimit: Boolean
        get() = _exceedingMaxSpeedLimit()

    /**
     * [DynamicRouteInfo] channel
     */
    public val dynamicRouteInfoChannel: StatefulChannel<DynamicRouteInfo>
        get() = _dynamicRouteInfoChannel()
    /**
     * Driving dynamic route info
     */
    public val dynamicRouteInfo: DynamicRouteInfo
        get() = _dynamicRouteInfo()

    /**
     * [RoutePoint] channel
     */
    public val routePositionChannel: StatefulChannel<RoutePoint?>
        get() = _routePositionChannel()
    /**
     * Position on route
     */
    public val routePosition: RoutePoint?
        get() = _routePosition()

    /**
     * [Location] channel
     */
    public val locationChannel: StatefulChannel<Location?>
        get() = _locationChannel()
    /**
     * Current location
     */
    public val location: Location?
        get() = _location()
    /**
     * Location availability channel
     */
    public val locationAvailableChannel: StatefulChannel<Boolean>
        get() = _locationAvailableChannel()
    /**
     * Is location available
     */
    public val locationAvailable: Boolean
        get() = _locationAvailable()

    /**
     * [State] channel
     */
    public val stateChannel: StatefulChannel<State>
        get() = _stateChannel()
    /**
     * Current navigation mode
     */
    public val state: State
        get() = _state()
    internal companion object
}
