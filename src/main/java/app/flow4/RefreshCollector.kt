/*
 * Reports an analytics event built from the orders fragment; the incoming event id is not used.
 */
package app.flow4

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.fetchEvent
import com.quarovex.saas.ma.ui.orders.OrdersFragment

class RefreshCollector(private val fragment: OrdersFragment) {
    suspend fun invoke(eventId: String?) {
        val event = AnalyticsEvent.fetchEvent(fragment)
        AnalyticsReporter.reportEvent(event)
    }
}
