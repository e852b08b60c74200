/*
 * Handles the order-cancel button: it reports a cancel analytics event for the fragment, labelled
 * with the fixed button string and no extra value, then navigates the fragment to the cancel
 * screen.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createCancelEvent
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderButtonAction(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke() {
        AnalyticsReporter.reportEvent(
            AnalyticsEvent.createCancelEvent(
                fragment,
                "Кнопка",
                null
            )
        )

        fragment.navigateToCancel()
        return
    }
}
