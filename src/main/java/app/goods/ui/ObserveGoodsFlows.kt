/*
 * Starts three collectors in the given scope: card taps navigate to the detail screen, load states
 * drive LoadStateHandler, and view model pages go to the footer adapter. invoke returns at once,
 * and the collectors end with the scope.
 */
package app.goods.ui

import com.quarovex.saas.ma.ui.goods.GoodsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveGoodsFlows(
    private val scope: CoroutineScope,
    private val fragment: GoodsFragment
) {
    operator fun invoke() {
        fragment.footerAdapter.clicks
            .onEach { NavigateToGoodsDetail(fragment)(it) }
            .launchIn(scope)

        fragment.footerAdapter.differ.loadStateFlow
            .onEach { LoadStateHandler(fragment)(it) }
            .launchIn(scope)

        fragment.viewModel.pagingData
            .onEach { PagingDataCollector(fragment)(it) }
            .launchIn(scope)
    }
}
