package app.common

import android.location.Location
import app.checkout.ResumeCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Zoom

/**
 * Suspends until getMapAsync answers; the helpers below skip the move when it yields null.
 */
@Suppress("UNCHECKED_CAST")
suspend fun MapView.awaitMap() = suspendCancellableCoroutine<Map?> { getMapAsync(ResumeCallback(it as CancellableContinuation<Any?>, 2)) }

suspend fun MapView.resetBearing() {
    awaitMap()?.let { map ->
        map.camera.move(map.camera.position.copy(bearing = Bearing(0.0)))
    }
}

fun Location.toGeoPoint() = GeoPoint(latitude, longitude)

suspend fun MapView.zoomIn() {
    awaitMap()?.let { map ->
        map.camera.move(map.camera.position.copy(zoom = Zoom(map.camera.position.zoom.value + 1F)))
    }
}

suspend fun MapView.zoomOut() {
    awaitMap()?.let { map ->
        map.camera.move(map.camera.position.copy(zoom = Zoom(map.camera.position.zoom.value - 1F)))
    }
}
