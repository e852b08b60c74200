/*
 * Runs the secondary action of the order detail screen. It reports an analytics event, then emits
 * on sharedEvents only if orderState currently holds data; with no data, only the event is sent.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createSecondary

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderSecondaryActionLambda(val fragment: OrderDetailFragment) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.createSecondary(fragment, "Кнопка"))
        val viewModel = fragment.viewModel
        viewModel.orderState.value.data?.let { data ->
            viewModel.sharedEvents.emit(Unit)
        }
    }
}
