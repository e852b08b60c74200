/*
 * Builds an item analytics event from the fragment and reports it on every invocation; the Int
 * argument is ignored.
 */
package app.itemdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ItemDetailsSyncCoroutine(private val fragment: ItemDetailsFragment) : suspend (Int) -> Unit {

    override suspend fun invoke(invoke: Int) {
        val event = AnalyticsEvent.buildItemEvent(fragment)
        AnalyticsReporter.reportEvent(event)
    }
}
