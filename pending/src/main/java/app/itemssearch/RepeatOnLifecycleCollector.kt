/*
 * Binds a fragment's search view to its view model for as long as the fragment's view lifecycle is
 * at least minState. Each time that state is reached, query events and focus changes are collected
 * into view-model flows. Both collections are cancelled when the lifecycle falls below minState
 * and start again when it returns.
 */
package app.itemssearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.search.events.SearchQueryChanged
import app.search.queryTextChanges
import app.ui.views.focusChanges
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RepeatOnLifecycleCollector(
    private val fragment: ItemsSearchFragment,
    private val minState: Lifecycle.State,
    private val owner: ItemsSearchFragment
) {

    /**
     * Suspends until the view lifecycle is destroyed, so it must be called from a coroutine that
     * is allowed to stay suspended that long.
     */
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            // If searchView is null when a run starts, that run collects nothing until the state
            // is reached again.
            owner.searchView?.also { searchView ->
                searchView.queryTextChanges()
                    .drop(1)
                    .onEach {
                        if (it is SearchQueryChanged) {
                            searchView.clearFocus()
                        }
                    }
                    .onStart {
                        // This sits below the focus-clearing step, so the synthetic event carrying
                        // the current query skips clearFocus but still reaches the handler below.
                        // For example, returning to the screen with "shoes" typed submits "shoes"
                        // again.
                        emit(SearchQueryChanged(searchView, searchView.query))
                    }
                    .onEach {
                        val query = it.query.toString()
                        owner.searchText = query
                        // searchText is stored for every event. Empty text resets both the query
                        // flow and the key flow, a SearchQueryChanged submits the search, and any
                        // other event only updates queryFlow, and only while the view has focus.
                        when {
                            query.isEmpty() -> {
                                owner.viewModel.queryFlow.tryEmit(null)
                                owner.viewModel.keyFlow.tryEmit(SearchKey(null, null))
                            }
                            it is SearchQueryChanged -> owner.viewModel.submitSearch(
                                query,
                                "Ручной ввод текста",
                                true
                            )
                            it.searchView.hasFocus() -> owner.viewModel.queryFlow.tryEmit(query)
                        }
                    }
                    .launchIn(this)

                // Runs alongside the query collection in the same scope and forwards each focus
                // value to progressFlow.
                searchView.focusChanges()
                    .onEach {
                        owner.viewModel.progressFlow.tryEmit(it)
                    }
                    .launchIn(this)
            }
        }
    }

}
