/*
 * Reports an analytics event built from the fragment each time it is invoked; the Boolean value is
 * ignored.
 */
package app.itemssearch

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class SearchResultCollector(private val fragment: ItemsSearchFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) = AnalyticsReporter.reportEvent(AnalyticsEvent.fromFragment(fragment))
}
