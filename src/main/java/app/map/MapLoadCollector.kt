/*
 * Zooms the map view in for each zoom-in click.
 */
package app.map

import app.common.zoomIn

class MapLoadCollector(private val fragment: PinnedMapFragment) {

    suspend fun invoke(ignored: Unit) = fragment.mapView.zoomIn()
}
