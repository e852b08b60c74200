/*
 * Holds a route together with its optional build options.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.Route

data class RouteInfo(val route: Route, val routeBuildOptions: RouteBuildOptions?) {
    companion object
}
