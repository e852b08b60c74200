/*
 * Opens the store popup for each emitted check and view pair, passing the check's store and the
 * view to showStorePopup on the fragment's context.
 */
package app.check.fragment

import android.view.View
import app.checkout.ui.showStorePopup
import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector

class CheckDialogShower(private val fragment: OrderStoresMapFragment) : FlowCollector<Pair<Check, View>> {
    override suspend fun emit(value: Pair<Check, View>) {
        value.run {
            fragment.requireContext().showStorePopup(first.store, second)
        }
    }
}
