/*
 * Maps the held item, builds a remove event from that map and the fragment, and passes the event
 * to the analytics reporter.
 */
package app.checkdetail

import app.analytics4.createRemoveEvent
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.ViewDataMappers
import com.quarovex.data.valueobject.UniqueItem

/**
 * Reports the analytics event for removing the item.
 */
class ItemRemover(
    private val fragment: UniqueOrderStoresMapFragment,
    private val item: UniqueItem
) {

    /**
     * Suspending, so it must run inside a coroutine.
     */
    suspend fun remove() {
        val itemMap = ViewDataMappers.uniqueItemToMap(item)
        val event = AnalyticsEvent.createRemoveEvent(fragment, itemMap)
        AnalyticsReporter.reportEvent(event)
    }

}
