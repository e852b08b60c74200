package app.multiorder

import android.view.View
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class ResourceObserver(
    val fragment: StoresForMultiOrderMapFragment
) : suspend (Pair<Resource<List<ItemInStore>>, MultiCheck?>) -> Unit {

    override suspend fun invoke(pair: Pair<Resource<List<ItemInStore>>, MultiCheck?>) {
        val resource = pair.first
        val multiCheck = pair.second
        // Pins and the progress bar are refreshed on every emission, focused or not.
        fragment.showChecksOnMap(multiCheck)
        // Progress is shown only while the resource is loading.
        fragment.getBinding().progress.visibility = if (resource.isLoading()) View.VISIBLE else View.GONE
        // While a check is focused, the camera and the list are left as they are.
        if (multiCheck != null) return
        fragment.updateCameraForPins(resource.getData())
        fragment.getStoresAdapter().submitItems(resource.getData(), null)
    }
}
