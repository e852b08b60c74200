/*
 * Forwards each tapped map object into the channel through non-suspending trySend, then waits for
 * the channel to close and unregisters that same callback instance.
 */
package app.errors

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.RenderedObjectInfo

suspend fun ProducerScope<RenderedObjectInfo>.mapTapProducer(mapView: MapView) {
    val callback: (RenderedObjectInfo) -> Unit = { trySend(it) }
    mapView.addObjectTappedCallback(callback)
    awaitClose {
        mapView.removeObjectTappedCallback(callback)
    }
}
