/*
 * While the fragment's view lifecycle is at least state, stateFragment's load states and selected
 * items flow into its handlers, and both stop together below it.
 */
package app.orders.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScreenLifecycleCollector(
    private val fragment: OrderedItemsFragment,
    private val state: Lifecycle.State,
    private val stateFragment: OrderedItemsFragment
) {
    /**
     * Suspends until the view lifecycle is destroyed.
     */
    suspend fun collect() = fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
        val loadStateFlow = stateFragment.itemsAdapter.pagingAdapter.loadStateFlow
        loadStateFlow.onEach(stateFragment::handleLoadState).launchIn(this)

        val pagedSelectedItems = stateFragment.viewModel.pagedSelectedItems
        pagedSelectedItems.onEach(stateFragment::handleItems).launchIn(this)
    }
}
