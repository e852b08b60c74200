/*
 * Reports one analytics event, built by loadLabel from the fragment, for each tab selection it
 * receives.
 */
package app.checkout.ui

import app.analytics4.loadLabel
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class StringLoader(
    private val fragment: StoresForOrderFragment
) {
    suspend fun invoke(tab: String?) {
        val event = AnalyticsEvent.loadLabel(fragment)
        AnalyticsReporter.reportEvent(event)
    }
}
