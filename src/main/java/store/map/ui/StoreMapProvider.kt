/*
 * Lazily supplies the fragment's view-model factory for kind 0, or a new cluster icon renderer
 * built from its context for any other kind.
 */
package store.map.ui

import app.map.ClusterIconRenderer
import com.quarovex.saas.ma.ui.store_on_map.StoresOnMapFragment

class StoreMapProvider(val fragment: StoresOnMapFragment, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return fragment.viewModelFactory
            }
            else -> {
                return ClusterIconRenderer(fragment.requireContext())
            }
        }
    }
}
