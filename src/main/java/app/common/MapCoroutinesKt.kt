/*
 * Suspends until the map view hands over its Map, then moves the camera to reset the bearing or
 * step the zoom.
 */
package app.common

import app.checkout.ResumeCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom

/**
 * The resumed value is cast to Map?, so a null result makes callers skip the camera move.
 */
suspend fun MapView.awaitMap() = suspendCancellableCoroutine<Any?> { getMapAsync(ResumeCallback(it, 2)) } as Map?

suspend fun MapView.resetBearing() {
    awaitMap()?.let { map ->
        map.camera.move(map.camera.position.copy(bearing = Bearing(0.0)))
    }
}

suspend fun MapView.zoomIn() {
    // Each call changes zoom by one level, so 12 becomes 13.
    awaitMap()?.let { map ->
        map.camera.move(map.camera.position.copy(zoom = Zoom(map.camera.position.zoom.value + 1F)))
    }
}

suspend fun MapView.zoomOut() {
    awaitMap()?.let { map ->
        map.camera.move(map.camera.position.copy(zoom = Zoom(map.camera.position.zoom.value - 1F)))
    }
}
