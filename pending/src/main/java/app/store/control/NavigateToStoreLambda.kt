package app.store.control

import app.errors.openMap
import com.quarovex.data.valueobject.StoreForControl

class NavigateToStoreLambda(val fragment: StoresControlMapFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(store: StoreForControl) {
        // requireContext throws if the fragment is detached when a store is chosen.
        fragment.requireContext().openMap(store.latitude, store.longitude)
    }
}
