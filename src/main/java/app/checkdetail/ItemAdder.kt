/*
 * Maps the held item, builds an add event from that map and the fragment, and passes the event to
 * the analytics reporter.
 */
package app.checkdetail

import app.analytics4.createAddEvent
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.ViewDataMappers
import com.quarovex.data.valueobject.UniqueItem

/**
 * Reports the analytics event for adding the item.
 */
class ItemAdder(
    private val fragment: UniqueOrderStoresMapFragment,
    private val item: UniqueItem
) {

    /**
     * Suspending, so callers need a coroutine.
     */
    suspend fun add() {
        val itemMap = ViewDataMappers.uniqueItemToMap(item)
        val event = AnalyticsEvent.createAddEvent(fragment, itemMap)
        AnalyticsReporter.reportEvent(event)
    }

}
