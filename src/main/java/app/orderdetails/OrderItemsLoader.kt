/*
 * Reports an items analytics event for the fragment, then signals the view model's action events.
 * The signal is sent only when the current order state holds an order whose item list is not null.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createItemsEvent
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderItemsLoader(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke() {
        AnalyticsReporter.reportEvent(
            AnalyticsEvent.createItemsEvent(
                fragment,
                "Кнопка",
            )
        )

        with (fragment.viewModel) {
            // The cast expects orderState to always hold a Resource; if its data or the order's
            // items are null, nothing is emitted.
            val order = (orderState.value as Resource<*>).data as Order?
            order?.items?.let {
                actionEvents.tryEmit(Unit)
            }
        }
        return
    }
}
