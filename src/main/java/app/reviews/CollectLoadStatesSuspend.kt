/*
 * Chooses what reviewsAdapter shows from the paging load states. The refresh state is checked
 * first. Only when refresh is idle does the append state choose between empty, loading, hidden and
 * error.
 */
package app.reviews

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

suspend fun collectLoadStatesSuspend(
    loadStates: CombinedLoadStates,
    fragment: ItemReviewsFragment,
) {
    when (val state = loadStates.refresh) {
        is LoadState.Loading -> fragment.reviewsAdapter.showLoading()
        is LoadState.NotLoading -> when {
            // The empty state needs two things: the last page has been reached and headerAdapter
            // holds no reviews. Otherwise control falls through to the append checks, where
            // NotLoading hides the indicator.
            loadStates.append.endOfPaginationReached && fragment.headerAdapter.itemCount == 0 ->
                fragment.reviewsAdapter.showEmptyState()

            loadStates.append is LoadState.Loading -> fragment.reviewsAdapter.showLoading()
            loadStates.append is LoadState.NotLoading -> fragment.reviewsAdapter.hide()
            loadStates.append is LoadState.Error -> fragment.reviewsAdapter.showError(
                (loadStates.append as LoadState.Error).error.toErrorContent(fragment.requireContext())
            )
        }

        is LoadState.Error -> fragment.reviewsAdapter.showError(
            (loadStates.refresh as LoadState.Error).error.toErrorContent(fragment.requireContext())
        )
    }
}
