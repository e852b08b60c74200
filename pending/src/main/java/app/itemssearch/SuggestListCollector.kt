/*
 * Feeds each SuggestList to both suggestion views: its suggestions go to the suggestions section
 * and its groups to the suggests adapter.
 */
package app.itemssearch

import com.quarovex.data.valueobject.SuggestList
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class SuggestListCollector(private val fragment: ItemsSearchFragment) : suspend (SuggestList) -> Unit {
    override suspend fun invoke(suggestList: SuggestList) {
        fragment.suggestionsSection().submitItems(suggestList.suggestions, null)
        (fragment.suggestsAdapter.value as SuggestsAdapter).submitItems(suggestList.groups, null)
    }
}
