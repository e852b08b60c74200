/*
 * Connects the route screen's three flows within one scope. Selections go to
 * AddressSelectionCollector, buildRoute clicks save the route, and viewModel addresses refill
 * buttonAdapter.
 */
package app.address

import com.quarovex.saas.ma.ui.route.RouteFragment
import app.common.clicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RouteFlowCollector(private val fragment: RouteFragment) {

    suspend fun collect(scope: CoroutineScope) {
        with(fragment) {
            // Each launchIn starts its own coroutine, so collect returns at once and all three
            // stop together when scope is cancelled.
            buttonAdapter.selectionState
                .onEach(AddressSelectionCollector(fragment)::collect)
                .launchIn(scope)

            viewBinding.buildRoute.clicks()
                .onEach { RouteRefreshCollector(fragment).collect(viewBinding.buildRoute) }
                .launchIn(scope)

            viewModel.addresses
                .onEach(RouteResourceCollector(fragment)::collect)
                .launchIn(scope)
        }
    }
}
