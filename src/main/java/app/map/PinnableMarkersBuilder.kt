/*
 * Rebuilds pin markers: the owner releases its resources, each pinnable with a point gets a marker
 * in pinMarkers, and then all markers are registered for closing and passed to the cluster
 * manager.
 */
package app.map

import com.quarovex.data.valueobject.Pinnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Anchor
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.ZIndex

class PinnableMarkersBuilder(
    private val owner: PinnedMapFragment,
    private val pinnables: List<Pinnable>?
) {
    suspend operator fun CoroutineScope.invoke() {
        owner.releaseResources()
        pinnables?.filter { it.point != null }?.forEach { pinnable ->
            yield()
            val selected = owner.selectedPinId == pinnable.id
            val pin = MapPin(pinnable, selected)
            owner.pinMarkers[pinnable.id] = Marker(
                MarkerOptions(
                    position = GeoPointWithElevation(pinnable.point!!),
                    icon = owner.getPinIcon(pin),
                    anchor = Anchor(0.5f, 0.96f),
                    text = " ",
                    userData = pin,
                    zIndex = ZIndex(if (selected) Int.MAX_VALUE else pinnable.index),
                    animatedAppearance = false
                )
            )
        }
        // Cancellation can stop here, before the cluster manager gets the markers; the whole map
        // is passed, including entries this call did not create.
        yield()
        val markers = owner.pinMarkers.values.toList()
        owner.closeables?.addAll(markers)
        owner.clusterManager?.addObjects(markers)
    }
}
