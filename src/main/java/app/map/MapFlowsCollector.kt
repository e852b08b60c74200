/*
 * Wires the map fragment's inputs to their handlers within one coroutine scope. The map is set up
 * first, then taps, button clicks, addresses and load states each get their own launched
 * collector, and pin loading starts last. Cancelling the scope stops them all together.
 */
package app.map

import app.common.clicks
import app.common.objectTaps
import app.common.viewClicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MapFlowsCollector(private val fragment: PinnedMapFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // This runs before any collector is launched, so the map is ready before taps or clicks
        // reach it.
        fragment.setUpMap()

        // taps on objects rendered on the map
        fragment.mapView.objectTaps()
            .onEach { ClusterTapCollector(fragment).invoke(it) }
            .launchIn(scope)

        fragment.zoomInButton.clicks()
            .onEach { MapLoadCollector(fragment).invoke(it) }
            .launchIn(scope)
        fragment.zoomOutButton.clicks()
            .onEach { MapFlowCollector(fragment).invoke(it) }
            .launchIn(scope)
        fragment.orientationButton.viewClicks()
            .onEach { MapViewCollector(fragment).invoke(it) }
            .launchIn(scope)
        fragment.userLocationButton.viewClicks()
            .onEach { MapStateCollector(fragment).invoke(it) }
            .launchIn(scope)

        fragment.pinsProvider.addresses
            .onEach { AddressMarkers(fragment).invoke(it) }
            .launchIn(scope)

        // flowOn moves only the producer to Dispatchers.Default; null values are dropped and
        // GeoPointHandler runs in the scope's own context.
        flow { LoadStateCollector(fragment).collect(this) }
            .flowOn(Dispatchers.Default)
            .filterNotNull()
            .onEach { GeoPointHandler(fragment).invoke(it) }
            .launchIn(scope)

        fragment.loadPins(scope)
    }
}
