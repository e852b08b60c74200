/*
 * Turns each CombinedLoadStates into exactly one favsAdapter call: show loading, show the empty
 * state, show an error, or hide.
 */
package app.items.top

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import app.errors.toErrorContent

import com.quarovex.saas.ma.ui.items_top.ItemsTopFragment

/** Shows the loading, empty, error or hidden state of [ItemsTopFragment] for each paging load state. */
internal class LoadStateCollector(
    private val fragment: ItemsTopFragment,
) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(loadStates: CombinedLoadStates) {
        // The refresh state decides first, so Loading or Error there wins over any append state.
        val refresh = loadStates.refresh
        when (refresh) {
            is LoadState.Loading -> fragment.favsAdapter.showLoading()
            is LoadState.NotLoading -> {
                // The empty state needs both the end of pagination and zero items in the differ.
                // For example, end reached with 0 items shows the empty state, while with 5 items
                // it falls through to the append check, where NotLoading calls hide().
                if (loadStates.append.endOfPaginationReached &&
                    fragment.cartAdapter.differ.itemCount == 0
                ) {
                    fragment.favsAdapter.showEmptyState()
                } else {
                    when (val append = loadStates.append) {
                        is LoadState.Loading -> fragment.favsAdapter.showLoading()
                        is LoadState.NotLoading -> fragment.favsAdapter.hide()
                        is LoadState.Error ->
                            fragment.favsAdapter.showError(append.error.toErrorContent(fragment.requireContext()))
                    }
                }
            }
            is LoadState.Error ->
                fragment.favsAdapter.showError(refresh.error.toErrorContent(fragment.requireContext()))
        }
    }
}
