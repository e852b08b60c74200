/*
 * Maps the goods list's combined paging load states onto the loader section and the swipe-refresh
 * indicator. The refresh state chooses between loading, error and the settled cases. A settled
 * refresh with no items and no more pages shows the empty state.
 */
package app.goods.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.ma.ui.goods.GoodsFragment

internal class LoadStateHandler(private val fragment: GoodsFragment) {
    suspend operator fun invoke(loadStates: CombinedLoadStates) {
            // The refresh state is handled first. The append block below runs afterwards only when
            // a finished refresh holds items, so it never replaces the refresh states.
            when (loadStates.refresh) {
                is LoadState.Loading -> {
                    fragment.loaderAdapter.showLoading()
                }
                is LoadState.NotLoading -> {
                    // Only a settled refresh stops the pull-to-refresh spinner; loading and error
                    // leave it unchanged.
                    fragment.binding.refreshLayout.isRefreshing = false
                    when {
                        // Example: refresh is done, append has reached the end and there are zero
                        // items. The empty state shows, and the later block is skipped because the
                        // count is zero, so the empty state stays.
                        loadStates.append.endOfPaginationReached && fragment.footerAdapter.differ.itemCount == 0 -> {
                            fragment.loaderAdapter.showEmptyState()
                        }
                        loadStates.append is LoadState.Loading -> {
                            fragment.loaderAdapter.showLoading()
                        }
                        loadStates.append is LoadState.NotLoading -> {
                            fragment.loaderAdapter.hide()
                        }
                        loadStates.append is LoadState.Error -> {
                            // requireContext throws IllegalStateException if the fragment is no
                            // longer attached.
                            fragment.loaderAdapter.showError((loadStates.append as LoadState.Error).error.toErrorContent(fragment.requireContext()))
                        }
                    }
                }
                is LoadState.Error -> {
                    fragment.loaderAdapter.showError((loadStates.refresh as LoadState.Error).error.toErrorContent(fragment.requireContext()))
                }
            }

            // When items are present, the append state decides last. For example, with three items
            // and append NotLoading, both blocks call hide.
            if (loadStates.refresh is LoadState.NotLoading && fragment.footerAdapter.differ.itemCount > 0) when (loadStates.append) {
                is LoadState.Loading -> {
                    fragment.loaderAdapter.showLoading()
                }
                is LoadState.NotLoading -> {
                    fragment.loaderAdapter.hide()
                }
                is LoadState.Error -> {
                    fragment.loaderAdapter.showError((loadStates.append as LoadState.Error).error.toErrorContent(fragment.requireContext()))
                }
            }
    }
}
