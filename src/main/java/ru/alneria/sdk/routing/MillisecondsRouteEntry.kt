/*
 * Holds one timing entry, a RoutePoint with its Duration value, compared by value.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration

data class MillisecondsRouteEntry(val point: RoutePoint, val value: Duration) {

    companion object
}
