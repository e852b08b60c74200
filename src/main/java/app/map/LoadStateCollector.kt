/*
 * Emits two readings in order, getLastLocation(false) then getLastLocation(true), either possibly
 * null.
 */
package app.map

import kotlinx.coroutines.flow.FlowCollector
import ru.alneria.sdk.coordinates.GeoPoint

class LoadStateCollector(private val owner: PinnedMapFragment) {
    suspend fun collect(collector: FlowCollector<GeoPoint?>) {
        collector.emit(owner.getLastLocation(false))
        collector.emit(owner.getLastLocation(true))
    }
}
