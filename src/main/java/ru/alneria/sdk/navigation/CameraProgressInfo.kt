/*
 * Pairs a route camera and a route position with a progress value that defaults to 0.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RoutePoint

public data class CameraProgressInfo(
    public val camera: RouteCamera,
    public val position: RoutePoint,
    public val progress: Float = 0f,
) {
    public companion object
}
