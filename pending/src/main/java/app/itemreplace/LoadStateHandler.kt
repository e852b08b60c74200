/*
 * Maps Paging's combined load states onto the dialog's header adapter, which shows loading, empty,
 * error or nothing. The refresh state decides first, and the append state is consulted only once
 * refresh has finished without an error.
 */
package app.itemreplace

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.saas.ma.ui.item_replace.ItemReplaceDialog

class LoadStateHandler(private val dialog: ItemReplaceDialog) {

    suspend operator fun invoke(loadState: CombinedLoadStates) {
        when (loadState.refresh) {
            is LoadState.Loading -> dialog.headerAdapter.showLoading()
            is LoadState.NotLoading -> {
                // The empty state needs both conditions: paging reached the end and the adapter
                // holds zero items, as after a finished load with no analogs. A finished load that
                // has items falls through to the append branch, where NotLoading hides the header.
                if (loadState.append.endOfPaginationReached &&
                    dialog.pagingViewModel.pagingAdapter.itemCount == 0
                ) {
                    dialog.headerAdapter.showEmptyState()
                } else {
                    when (loadState.append) {
                        is LoadState.Loading -> dialog.headerAdapter.showLoading()
                        is LoadState.NotLoading -> dialog.headerAdapter.hide()
                        is LoadState.Error -> dialog.headerAdapter.showError(
                            (loadState.append as LoadState.Error).error.toErrorContent(dialog.requireContext())
                        )
                    }
                }
            }

            is LoadState.Error -> dialog.headerAdapter.showError(
                (loadState.refresh as LoadState.Error).error.toErrorContent(dialog.requireContext())
            )
        }
    }
}
