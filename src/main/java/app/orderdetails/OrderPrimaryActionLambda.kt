/*
 * Runs the primary action of the order detail screen. It reports an analytics event first, then
 * emits on navigationEvents only when orderState currently holds data; with no data, only the
 * event goes out.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createPrimary

import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderPrimaryActionLambda(val fragment: OrderDetailFragment) : suspend (Unit) -> Unit {
    override suspend operator fun invoke(unit: Unit) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.createPrimary(fragment, "Кнопка"))
        val viewModel = fragment.viewModel
        viewModel.orderState.value.data?.let { data ->
            viewModel.navigationEvents.emit(Unit)
        }
    }
}
