/*
 * Adds unit conversions, arithmetic and ordering to RouteDistance by working on its millimeter
 * count and wrapping each result in a new RouteDistance.
 */
package ru.alneria.sdk.routing

inline val RouteDistance.meters: Double
    get() = millimeters.toDouble() / 1_000.0

inline val RouteDistance.kilometers: Double
    get() = millimeters.toDouble() / 1_000_000.0

inline operator fun RouteDistance.plus(other: RouteDistance): RouteDistance =
    RouteDistance(millimeters + other.millimeters)

inline operator fun RouteDistance.minus(other: RouteDistance): RouteDistance =
    RouteDistance(millimeters - other.millimeters)

/**
 * Keeps the sign of the distance, so -2500 mm rem 1000 gives -500 mm.
 */
inline operator fun RouteDistance.rem(value: Int): RouteDistance =
    RouteDistance(millimeters.rem(value))

/**
 * Integer division truncates toward zero, so 2500 mm / 1000 gives 2 mm, not 2.5.
 */
inline operator fun RouteDistance.div(value: Int): RouteDistance =
    RouteDistance(millimeters.div(value))

inline operator fun RouteDistance.times(value: Int): RouteDistance =
    RouteDistance(millimeters.times(value))

inline operator fun RouteDistance.compareTo(other: RouteDistance): Int =
    millimeters.compareTo(other.millimeters)

inline fun RouteDistance.absoluteValue(): RouteDistance = RouteDistance(kotlin.math.abs(millimeters))
