/*
 * Holds one Int attribute entry, a RoutePoint with its integer value, compared by value.
 */
package ru.alneria.sdk.routing

data class IntRouteEntry(val point: RoutePoint, val value: Int) {

    companion object
}
