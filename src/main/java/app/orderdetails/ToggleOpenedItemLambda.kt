/*
 * Reports the toggle analytics event only when the item is expanded at call time. The adapter
 * flips the flag before emitting on moreClicks, so for items from there this means a brief was
 * just opened.
 */
package app.orderdetails

import com.quarovex.data.valueobject.OrderItem
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createToggleEvent

internal class ToggleOpenedItemLambda(private val fragment: OrderDetailFragment) {

    suspend operator fun invoke(it: OrderItem) {
        if (it.briefExpanded) {
            val event = AnalyticsEvent.createToggleEvent(fragment)
            AnalyticsReporter.reportEvent(event)
        }
    }
}
