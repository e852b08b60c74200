/*
 * Turns the paged list's combined load states into what fragment.favoritesAdapter shows: loading,
 * empty, an error, or nothing. The refresh state is checked first, so a loading or failed refresh
 * overrides whatever the append state says. Only when refresh is not loading does the append state
 * decide. The empty view appears only when the append has reached the end of pagination and
 * cartAdapter.itemsAdapter holds no items. Its texts come from the emptyInfo of itemsState when
 * that is present, and from string resources otherwise.
 */
package app.itemsimilar

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment
import errors.toErrorContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Обработчик loadStateFlow
 */
class LoadStateCollector(
    private val fragment: ItemsSimilarFragment
) : FlowCollector<CombinedLoadStates> {
    
    override suspend fun emit(loadStates: CombinedLoadStates) {
        when (val refresh = loadStates.refresh) {
            is LoadState.Loading -> fragment.favoritesAdapter.showLoading()
            is LoadState.NotLoading -> {
                // The end flag is read from the append state, not from refresh.
                val reachedEnd = loadStates.append.endOfPaginationReached
                // For example, reachedEnd true with itemCount 0 shows the empty view. With
                // itemCount 3 it falls to the append branch below, where NotLoading hides the
                // footer.
                if (reachedEnd && fragment.cartAdapter.itemsAdapter.itemCount == 0) {
                    // If itemsState's value, itemsMeta or emptyInfo is null, let is skipped and
                    // the elvis call shows the default texts. Within emptyInfo, the message
                    // prefers formattedMessage, then message, then label_empty_search.
                    fragment.createAdapter().itemsState.value?.itemsMeta?.emptyInfo?.let {
                        fragment.favoritesAdapter.showEmpty(
                            title = it.title ?: fragment.getString(R.string.label_empty),
                            message = it.formattedMessage ?: it.message ?: fragment.getString(R.string.label_empty_search),
                            buttonText = it.button?.text
                        )
                    } ?: fragment.favoritesAdapter.showEmpty(
                        title = fragment.getString(R.string.label_empty),
                        message = fragment.getString(R.string.label_empty_search),
                        buttonText = null
                    )
                } else when (val append = loadStates.append) {
                    is LoadState.Loading -> fragment.favoritesAdapter.showLoading()
                    is LoadState.NotLoading -> fragment.favoritesAdapter.hide()
                    is LoadState.Error -> fragment.favoritesAdapter.showError(append.error.toErrorContent(fragment.requireContext()))
                }
            }
            is LoadState.Error -> fragment.favoritesAdapter.showError(refresh.error.toErrorContent(fragment.requireContext()))
        }
    }
}
