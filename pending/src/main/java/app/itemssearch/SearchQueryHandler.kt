/*
 * Applies a chosen search query: shows it in the search view without submitting, clears the
 * suggested query, then updates the view model's query with a fixed label and isFound false.
 */
package app.itemssearch

import com.quarovex.data.valueobject.SearchQuery
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class SearchQueryHandler(
    private val fragment: ItemsSearchFragment
) {
    suspend operator fun invoke(searchQuery: SearchQuery) {
        // With no search view, only the view model is updated.
        fragment.searchView?.let {
            it.clearFocus()
            it.setQuery(searchQuery.query, false)
        }
        fragment.viewModel.suggestQuery.set(null)
        fragment.viewModel.updateQuery(
            searchQuery.query,
            "Цветной саджест",
            isFound = false
        )
    }
}
