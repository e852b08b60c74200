/*
 * Sets the suggestions adapter's notice text from the current region: one string when the city has
 * a metro, another otherwise.
 */
package store.search.suggestions

import com.quarovex.data.valueobject.City
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

class MetroNoticeCollector(val fragment: StoresSearchSuggestionsFragment) : suspend (City?) -> Unit {
    override suspend fun invoke(city: City?) {
        // A null city, which is the regions flow's initial value before the repository emits,
        // falls to the without-metro notice.
        if (city != null && city.hasMetro) {
            fragment.suggestionsAdapter
                .setItem(
                fragment.getString(R.string.label_stores_search_notice_with_metro)
            )
        } else {
            fragment.suggestionsAdapter
                .setItem(
                fragment.getString(R.string.label_stores_search_notice_without_metro)
            )
        }
    }
}
