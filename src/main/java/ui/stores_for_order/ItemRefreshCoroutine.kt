/*
 * Sends one item-refresh analytics event, built from the fragment and the map form of the given
 * item; it keeps no state, so each run reports again.
 */
package ui.stores_for_order

import app.analytics4.forItemRefresh
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.ViewDataMappers.uniqueItemToMap
import com.quarovex.data.valueobject.UniqueItem

class ItemRefreshCoroutine(
    private val fragment: UniqueStoresFragment,
    private val item: UniqueItem
) {
    suspend fun run() {
        AnalyticsReporter.reportEvent(
            AnalyticsEvent.forItemRefresh(
                fragment, uniqueItemToMap(
                    item
                )
            )
        )
    }
}
