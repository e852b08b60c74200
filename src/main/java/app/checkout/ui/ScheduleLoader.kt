/*
 * Reports one analytics event, built by loadSchedule from the fragment, for each filters-state
 * emission.
 */
package app.checkout.ui

import app.analytics4.loadSchedule
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class ScheduleLoader(
    private val fragment: StoresForOrderFragment
) {
    suspend fun invoke(events: List<*>) {
        val event = AnalyticsEvent.loadSchedule(fragment)
        AnalyticsReporter.reportEvent(event)
    }
}
