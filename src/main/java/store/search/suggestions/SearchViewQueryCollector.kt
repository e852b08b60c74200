/*
 * Wires the fragment's search view into the query pipeline: live text events clear focus on
 * submit, then every event, plus one for the current text at start, updates the query.
 */
package store.search.suggestions

import reactivecircus.flowbinding.appcompat.queryTextEvents
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SearchViewQueryCollector(val fragment: StoresSearchSuggestionsFragment) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val searchView = fragment.searchView

        // With no search view, nothing is launched for this lifecycle run.
        if (searchView != null) {
            // Skip the initial value and emit the current query once on start instead
            val events = searchView.queryTextEvents()
                    .drop(1)
                    .onEach(
                            ClearFocusCollector(searchView)
                    )
                    .onStart(QueryChangeFlow(searchView))
                    .onEach(QueryUpdater(fragment))
            // onStart sits below ClearFocusCollector, so the start-up QueryChanged event reaches
            // only QueryUpdater; launchIn returns at once and collection lasts until the scope is
            // cancelled.
            events.launchIn(
                    coroutineScope
            )
        }
    }
}
