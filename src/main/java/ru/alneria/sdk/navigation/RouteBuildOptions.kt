/*
 * Pairs a route's finish point with the search options used to build it.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint

data class RouteBuildOptions(val finishPoint: RouteSearchPoint, val routeSearchOptions: RouteSearchOptions) {
    companion object
}
