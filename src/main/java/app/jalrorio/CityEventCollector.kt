package app.jalrorio

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

/** A store whose photo button was pressed (the view model's cityEvents): its check's photos dialog opens. */
internal class CityEventCollector(private val fragment: StoresControlFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(store: StoreForControl) {
        fragment.findNavController().navigate(R.id.loadStorePhotosDialog, bundleOf("storeId" to store.id))
    }
}
