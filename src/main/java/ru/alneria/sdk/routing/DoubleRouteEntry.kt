package ru.alneria.sdk.routing

/**
 * Pair of double value of attribute and point of route containing this value.
 *
 * @property point [RoutePoint]
 * @property value [Double]
 */
public data class DoubleRouteEntry(
    val point: RoutePoint,
    val value: Double
) {
    /**
     * As a data class, equality compares both the point and the value.
     */
    public companion object
}
