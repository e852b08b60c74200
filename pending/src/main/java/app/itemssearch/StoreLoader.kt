/*
 * Reports a screen analytics event built from the fragment each time it is invoked.
 */
package app.itemssearch

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class StoreLoader(
    private val fragment: ItemsSearchFragment
) {
    suspend operator fun invoke() {
        AnalyticsReporter.reportEvent(AnalyticsEvent.Screen.create(fragment))
    }
}
