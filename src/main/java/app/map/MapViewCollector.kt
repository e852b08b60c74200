/*
 * Resets the map view's bearing for each orientation button click.
 */
package app.map

import android.view.View
import app.common.resetBearing

class MapViewCollector(private val fragment: PinnedMapFragment) {

    suspend fun invoke(ignored: View) = fragment.mapView.resetBearing()
}
