/*
 * Sends one list-fetch analytics event on each emission of the view model's filter state. The
 * event is built from the fragment alone, so every emission gives one report, whatever the list
 * holds.
 */
package app.flow5

import app.analytics4.fetchListEvent
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class CollectListLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (List<*>) -> Unit {
    override suspend fun invoke(list: List<*>) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.fetchListEvent(fragment))
    }
}
