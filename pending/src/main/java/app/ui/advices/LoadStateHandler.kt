/*
 * Maps Paging load states onto the fragment's state section and pull-to-refresh indicator. The
 * refresh state is checked first, and only after refresh has finished do the append state or an
 * empty result decide what is shown.
 */
package app.ui.advices

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

fun loadStateHandler(fragment: AdvicesFragment): suspend (CombinedLoadStates) -> Unit = { states ->
    when (val refresh = states.refresh) {
        is LoadState.Loading -> {
            fragment.stateSection.showLoading()
        }

        is LoadState.NotLoading -> {
            // The list counts as empty only when appending has also reached the end, so a finished
            // refresh with more pages still to load does not show the empty screen.
            if (states.append.endOfPaginationReached &&
                fragment.sectionAdapter.advicesAdapter.itemCount == 0
            ) {
                // The favourites-only filter selects an empty message with its own body text.
                if (fragment.viewModel.adviceState.value == true) {
                    fragment.stateSection.showEmptyWithoutAction(
                        message = fragment.getString(R.string.label_empty_fav_advices),
                        description = fragment.getString(R.string.label_empty_fav_advices_body),
                        icon = R.drawable.empty_favs
                    )
                } else {
                    fragment.stateSection.showEmptyWithoutAction(
                        message = fragment.getString(R.string.label_empty),
                        icon = R.drawable.empty_favs
                    )
                }
            } else when (val append = states.append) {
                is LoadState.Loading -> fragment.stateSection.showLoading()
                is LoadState.NotLoading -> fragment.stateSection.hide()
                is LoadState.Error -> fragment.stateSection.showError(
                    content = append.error.toErrorContent(fragment.requireContext())
                )
            }
            // The refresh indicator is cleared when refresh finishes or fails, but not while it is
            // loading.
            fragment.binding.swipeRefreshLayout.isRefreshing = false
        }

        is LoadState.Error -> {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            fragment.stateSection.showError(refresh.error.toErrorContent(fragment.requireContext()))
        }
    }
}
