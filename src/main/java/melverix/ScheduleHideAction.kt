/*
 * Collapses the selected store's schedule, then shows the schedule card only if the store is open
 * now; with no selection, it does nothing.
 */
package melverix

import android.view.View
import com.quarovex.data.valueobject.StoreAndOrders
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment

private class ScheduleHideAction(
    private val fragment: MelveRixFragment,
) {
    suspend fun invoke(view: View) {
        val storeAndOrders = fragment.selectedItem() as StoreAndOrders? ?: return
        storeAndOrders.store.setScheduleExpanded(false)
        fragment.viewBinding.card.schedule.visibility = if (storeAndOrders.store.isOpenNow) View.VISIBLE else View.GONE
    }
}
