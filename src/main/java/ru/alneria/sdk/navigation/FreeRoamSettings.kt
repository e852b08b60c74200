package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.RouteDistance

/**
 * Free Roam mode settings.
 */
public class FreeRoamSettings internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * An empty companion object lets extension functions be declared on the type.
     */
    public companion object

    /**
     * Radius for map object prefetching.
     */
    public var prefetchRadiusMeters: Double
        get() = _prefetchRadiusMeters()
        set(value) = _setPrefetchRadiusMeters(value)

    /**
     * Radius for prefetching map objects near the route.
     */
    public var onRoutePrefetchRadiusMeters: Double
        get() = _onRoutePrefetchRadiusMeters()
        set(value) = _setOnRoutePrefetchRadiusMeters(value)

    /**
     * Route length to prefetch map objects data for.
     */
    public var onRoutePrefetchLength: RouteDistance
        get() = _onRoutePrefetchLength()
        set(value) = _setOnRoutePrefetchLength(value)

    /**
     * Accessors delegate to these native calls; values are stored behind the handle, not in Kotlin
     * fields.
     */
    private external fun _onRoutePrefetchLength(): RouteDistance

    private external fun _onRoutePrefetchRadiusMeters(): Double

    private external fun _prefetchRadiusMeters(): Double

    private external fun _setOnRoutePrefetchLength(value: RouteDistance)

    private external fun _setOnRoutePrefetchRadiusMeters(value: Double)

    private external fun _setPrefetchRadiusMeters(value: Double)
}
