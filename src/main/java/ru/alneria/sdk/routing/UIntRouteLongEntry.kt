package ru.alneria.sdk.routing

/**
 *  Pair of value and route point.
 *
 *  See also {@link UIntRouteLongAttribute}
 *
 * @param point
 *  Point on the route or road network.
 * @param length
 *  Length of the route from the start to the point.
 * @param value
 *  Value at the point.
 *
 */

data class UIntRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Int) {

    /**
     * Empty companion object lets extension functions be declared on UIntRouteLongEntry.Companion.
     */
    companion object
}
