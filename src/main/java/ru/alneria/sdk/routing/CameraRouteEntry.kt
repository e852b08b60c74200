/*
 * Immutable pair of a route point and the camera value recorded for it.
 */
package ru.alneria.sdk.routing

data class CameraRouteEntry(
    val point: RoutePoint,
    val value: RouteCamera
) {
    companion object
}
