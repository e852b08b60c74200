package ru.alneria.sdk.routing

/**
 * Route attribute entry with a float value.
 */
data class FloatRouteLongEntry @JvmOverloads constructor(
    /**
     * Route point.
     */
    val point: RoutePoint,
    /**
     * Route distance.
     */
    val length: RouteDistance,
    /**
     * Attribute value.
     */
    val value: Float
) {
    /**
     * The empty companion object gives a place to attach companion extension functions to this
     * type.
     */
    companion object {}
}
