/*
 * Sends search box text to the orders screen while the view lifecycle is at least state: changes
 * pass a 300 ms debounce, then go to currentQuery and the view model's searchQuery, and a
 * submitted query also drops focus.
 */
package app.orders.ui

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.search.queryTextChanges
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.k
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.appcompat.QueryTextEvent

internal class SearchLifecycleCollector(
    private val fragment: OrderedItemsFragment,
    private val state: Lifecycle.State,
    private val searchView: SearchView,
    private val searchFragment: OrderedItemsFragment
) {

    suspend fun collect() = fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
        val searchViewEventResult = searchView.queryTextChanges()

        searchViewEventResult
            .k()
            .debounce(300)
            .onEach { searchEvent ->
                val query = searchEvent.queryText.toString()
                // Written first so the field matches what the view model gets.
                searchFragment.currentQuery = query
                searchFragment.viewModel.searchQuery.value = searchFragment.currentQuery

                if (searchEvent is QueryTextEvent.QuerySubmitted) {
                    // Focus is dropped only for a submitted query. Typing leaves it as is.
                    searchView.clearFocus()
                }
            }
            .launchIn(this)
    }
}
