/*
 * Reports a status analytics event for the fragment, labelled with the fixed button string, then
 * shows the fragment's status dialog.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.createStatusEvent
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ShareButtonAction(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke() {
        AnalyticsReporter.reportEvent(
            AnalyticsEvent.createStatusEvent(
                fragment,
                "Кнопка",
            )
        )

        fragment.showStatusDialog()
        return
    }
}
