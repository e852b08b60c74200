/*
 * Turns Paging's combined load states into what the goods screen's loader row shows. The refresh
 * state decides first, and the append state is consulted only after refresh has finished. Invoke
 * it with each new CombinedLoadStates value, for example from a collector of the adapter's
 * load-state flow.
 */
package app.goods.detail

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.errors.toErrorContent
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.goods_detail.GoodsDetailFragment

class LoadStateCollector(private val fragment: GoodsDetailFragment) {
    suspend operator fun invoke(loadStates: CombinedLoadStates) {
        // While refresh is failing or loading, that state wins over whatever append reports.
        when (val refresh = loadStates.refresh) {
            is LoadState.NotLoading -> {
                // Example: refresh has finished, append has reached its end and there are 0 rows,
                // so the empty message shows; with 0 rows but append still loading, the spinner
                // shows instead.
                if (loadStates.append.endOfPaginationReached && fragment.cartAdapter.adapter.itemCount == 0) {
                    // The metadata may still be null, so each text falls back to a string resource
                    // and the button text may stay null.
                    val meta: Meta? = fragment.requireViewModel().uiState.value
                    val emptyInfo = meta?.itemsMeta?.emptyInfo
                    fragment.loaderAdapter.showEmpty(
                        emptyInfo?.title
                            ?: fragment.getString(R.string.label_empty),
                        emptyInfo?.formattedMessage
                            ?: emptyInfo?.message
                            ?: fragment.getString(R.string.label_empty_search),
                        emptyInfo?.button?.text
                    )
                } else when (val append = loadStates.append) {
                    is LoadState.Error -> fragment.loaderAdapter.showError(
                        append.error.toErrorContent(fragment.requireContext())
                    )
                    is LoadState.Loading -> fragment.loaderAdapter.showLoading()
                    is LoadState.NotLoading -> fragment.loaderAdapter.hide()
                }
            }
            is LoadState.Error -> fragment.loaderAdapter.showError(
                refresh.error.toErrorContent(fragment.requireContext())
            )
            is LoadState.Loading -> fragment.loaderAdapter.showLoading()
        }
    }
}
