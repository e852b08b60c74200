/*
 * Describes one marker on a traffic line: its relative position along the route, its kind and an
 * optional label.
 */
package ru.alneria.sdk.navigation

data class TrafficLinePointObject(
    val position: Float,
    val type: Type,
    val text: String? = null
) {
    enum class Type {
        ACCIDENT, ROAD_WORKS, INTERMEDIATE_POINT
    }
}
