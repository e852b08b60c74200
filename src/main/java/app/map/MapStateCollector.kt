/*
 * Calls the fragment's centerOnLocation for each user-location button click.
 */
package app.map

import android.view.View

class MapStateCollector(private val fragment: PinnedMapFragment) {

    suspend fun invoke(ignored: View) = fragment.centerOnLocation()
}
