/*
 * Shows the popup for the selected store, anchored to the tapped view; with nothing selected, it
 * does nothing.
 */
package melverix

import android.view.View
import com.quarovex.data.valueobject.StoreAndOrders
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import app.checkout.ui.showStorePopup

class ShowStoreOrdersAction(
    private val fragment: MelveRixFragment,
) {
    suspend fun invoke(view: View) {
        val storeAndOrders = fragment.selectedItem() as StoreAndOrders? ?: return
        fragment.requireContext().showStorePopup(storeAndOrders.store, view)
    }
}
