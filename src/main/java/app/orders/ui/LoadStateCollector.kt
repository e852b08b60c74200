/*
 * Turns the paging load states of the ordered-items list into what the state row below the list
 * shows. The refresh state decides first: loading or error replaces the row straight away. Once
 * refresh has settled, the pull-to-refresh spinner stops. Then either an empty placeholder is
 * shown, or the append state picks loading, error or a hidden row.
 */
package app.orders.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.EmptyInfo
import com.quarovex.saas.directions.R

internal suspend fun OrderedItemsFragment.LoadStateCollector(loadStates: CombinedLoadStates) {
    when (val refresh = loadStates.refresh) {
        is LoadState.Loading -> {
            stateView.showLoading()
        }

        is LoadState.NotLoading -> {
            viewBinding.swipeRefresh.isRefreshing = false

            when {
                // The placeholder appears only when append has reached the end and the adapter
                // holds zero items; a finished list that has items falls to the else branch and
                // hides the row.
                loadStates.append.endOfPaginationReached && itemsAdapter.pagingAdapter.itemCount == 0 -> {
                    val meta: Meta? = createAdapter().totalState.value as Meta?
                    val empty: EmptyInfo? = meta?.itemsMeta?.emptyInfo
                    // Server text wins where present: the title falls back to the generic
                    // empty-search title, and the message tries formattedMessage, then message,
                    // then the generic label; the button text may stay null.
                    stateView.showEmptyWithImage(
                        empty?.title ?: getString(R.string.title_empty_search),
                        empty?.formattedMessage ?: empty?.message
                        ?: getString(R.string.label_empty_search),
                        empty?.button?.text,
                        if (createAdapter().searchText.value.isNullOrEmpty()) {
                            R.drawable.empty_orders
                        } else {
                            R.drawable.empty_search
                        }
                    )
                }

                else -> when (val append = loadStates.append) {
                    is LoadState.Error -> {
                        stateView.showError(append.error.toErrorContent(requireContext()))
                    }

                    is LoadState.Loading -> {
                        stateView.showLoading()
                    }

                    is LoadState.NotLoading -> {
                        stateView.hide()
                    }
                }
            }
        }

        is LoadState.Error -> {
            stateView.showError(refresh.error.toErrorContent(requireContext()))
        }
    }
}
