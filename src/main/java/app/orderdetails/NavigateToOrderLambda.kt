/*
 * Reports the order analytics event and then opens the current order's screen by its id. The event
 * is sent even when the view model holds no order data, in which case navigation is skipped.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createOrderEvent

class NavigateToOrderLambda(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke() {
        val event = AnalyticsEvent.createOrderEvent(fragment)
        AnalyticsReporter.reportEvent(event)
        val order = fragment.viewModel.orderState.value.data ?: return
        fragment.findNavController().navigate(OrderNavAction(order.id))
    }
}
