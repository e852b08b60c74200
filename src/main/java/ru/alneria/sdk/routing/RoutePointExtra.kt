/*
 * Ordering and arithmetic operators for RoutePoint, all computed on the millimeters of its
 * RouteDistance.
 */
package ru.alneria.sdk.routing

operator fun RoutePoint.compareTo(other: RoutePoint): Int = distance.compareTo(other.distance)

operator fun RoutePoint.plus(distance: RouteDistance): RoutePoint =
    RoutePoint(RouteDistance(this.distance.millimeters + distance.millimeters))

operator fun RoutePoint.minus(distance: RouteDistance): RoutePoint =
    RoutePoint(RouteDistance(this.distance.millimeters - distance.millimeters))

/**
 * The result is signed: a point at 500 mm minus a point at 800 mm gives -300 mm.
 */
operator fun RoutePoint.minus(other: RoutePoint): RouteDistance =
    RouteDistance(distance.millimeters - other.distance.millimeters)
