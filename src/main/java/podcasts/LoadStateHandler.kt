/*
 * Maps Paging load states onto the fragment's loadingAdapter as error, loading, empty or hidden.
 * The refresh state is checked first. Once a refresh has finished, the append state and the item
 * count of footerAdapter's differ decide what is shown. The trailing block then applies the append
 * state again whenever items exist, so the last call to loadingAdapter decides the view.
 */
package podcasts

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment
import app.errors.toErrorContent

class LoadStateHandler(
    private val fragment: PodcastsFragment
) {
    suspend operator fun invoke(states: CombinedLoadStates) {
        when (val refresh = states.refresh) {
            is LoadState.Error -> {
                fragment.loadingAdapter.showError(refresh.error.toErrorContent(fragment.requireContext()))
            }

            is LoadState.Loading -> {
                fragment.loadingAdapter.showLoading()
            }

            is LoadState.NotLoading -> if (
                states.append.endOfPaginationReached
                && fragment.footerAdapter.differ.itemCount == 0
            ) {
                // This is reached only when refresh is done, append has hit the end of pagination
                // and the differ holds zero items, as when the first page comes back with no
                // podcasts.
                fragment.loadingAdapter.showEmptyState()
            } else when (val append = states.append) {
                is LoadState.Error -> {
                    fragment.loadingAdapter.showError(append.error.toErrorContent(fragment.requireContext()))
                }

                is LoadState.Loading -> {
                    fragment.loadingAdapter.showLoading()
                }

                is LoadState.NotLoading -> {
                    fragment.loadingAdapter.hide()
                }
            }
        }
        // The append state is applied last only when a finished refresh holds items, so it never
        // replaces the refresh states.
        if (states.refresh is LoadState.NotLoading && fragment.footerAdapter.differ.itemCount > 0) with(states.append) {
            when (this@with) {
                is LoadState.Error -> fragment.loadingAdapter.showError(error.toErrorContent(fragment.requireContext()))
                is LoadState.Loading -> fragment.loadingAdapter.showLoading()
                is LoadState.NotLoading -> fragment.loadingAdapter.hide()
            }
        }
    }
}
