/*
 * Sends one string-fetch analytics event on each tab selection, built from the fragment only. It
 * runs before ApplyQueryLambda in the same chain, so the report always comes before the tab is
 * shown.
 */
package app.flow5

import app.analytics4.fetchStringEvent
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class CollectStringLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(string: String) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.fetchStringEvent(fragment))
    }
}
