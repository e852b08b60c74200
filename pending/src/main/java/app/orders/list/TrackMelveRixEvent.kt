/*
 * Reports an analytics event built from this fragment with AnalyticsEvent.fromScreen.
 */
package app.orders.list

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter

suspend fun OrderListFragment.TrackMelveRixEvent() {
    AnalyticsReporter.reportEvent(
        AnalyticsEvent.fromScreen(this)
    )
}
