/*
 * Sets the selected store's expanded flag from its open-now state, so only closed stores expand,
 * and shows the schedule card when the store is open; with no selection, it returns.
 */
package melverix

import android.view.View
import com.quarovex.data.valueobject.StoreAndOrders
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment

class ScheduleToggleAction(
    private val fragment: MelveRixFragment,
) {
    suspend fun invoke(view: View) {
        val storeAndOrders = fragment.selectedItem() as StoreAndOrders? ?: return
        storeAndOrders.store.setScheduleExpanded(!storeAndOrders.store.isOpenNow)
        fragment.viewBinding.card.schedule.visibility =
            if (storeAndOrders.store.isOpenNow) View.VISIBLE else View.GONE
    }
}
