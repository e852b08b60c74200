package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration

/**
 * Still-to-travel duration part
 */
public fun Model.getDuration(): Duration? {
    // Durations come from the traffic data of dynamicRouteInfo, measured from the current route
    // position.
    return routePosition?.let {
        this.dynamicRouteInfo.traffic.durations.calculateDuration(it)
    }
}
/**
 * Whether navigation is active without route build options (free roam)
 */
public fun Model.isFreeRoam(): Boolean {
    // state and route come from two separate native reads.
    return state != State.DISABLED && route.routeBuildOptions == null
}
