/*
 * Applies each pair of store-set resource and focused check to the fragment. The focus change is
 * passed on, the progress bar shows only while loading, and the camera and list are refit to the
 * loaded stores only when nothing is focused.
 */
package app.multiorder

import android.view.View
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class ResourceObserver(
    val fragment: StoresForMultiOrderMapFragment
) : suspend (Pair<Resource<List<MultiCheck>>, MultiCheck?>) -> Unit {

    override suspend fun invoke(pair: Pair<Resource<List<MultiCheck>>, MultiCheck?>) {
        val resource = pair.first
        val multiCheck = pair.second
        // This runs before the early return, so a null focus is passed on as well.
        fragment.onFocusedStoreSetChanged(multiCheck)
        fragment.viewBinding.progress.visibility = if (resource.isLoading) View.VISIBLE else View.GONE
        // While a check is focused, the camera and the list are left as they are.
        if (multiCheck != null) return
        fragment.updateCameraForPins(resource.data)
        fragment.storesAdapter.submitItems(resource.data, null)
    }
}
