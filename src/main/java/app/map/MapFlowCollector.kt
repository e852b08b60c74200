/*
 * Zooms the map view out for each zoom-out click.
 */
package app.map

import app.common.zoomOut

class MapFlowCollector(private val fragment: PinnedMapFragment) {

    suspend fun invoke(ignored: Unit) = fragment.mapView.zoomOut()
}
