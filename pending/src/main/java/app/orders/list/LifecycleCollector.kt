/*
 * Wires every event and data stream of the order list screen to its handler object while the view
 * lifecycle is at least the given state. Each stream is collected in the one scope that
 * repeatOnLifecycle provides. These streams are the filter and auth warning clicks, map clicks,
 * and the retry, refresh, error and load-state flows of the two list sources. They also include
 * the view model's queries, meta items, paging data and resource status. Dropping below the state
 * cancels every collector together, and re-entering it starts them all again, so handlers must
 * cope with being subscribed more than once.
 */
package app.orders.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.convert
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The lifecycle owner comes from the receiver, while every flow and handler comes from the
 * fragment argument, so callers pass the same fragment for both. The call suspends until the
 * lifecycle is destroyed.
 */
suspend fun OrderListFragment.collectLifecycle(state: Lifecycle.State, fragment: OrderListFragment) {
    viewLifecycleOwner.repeatOnLifecycle(state) {
        (fragment.filterAdapter.value).selectFlow
            .onEach(SearchQueryHandler(fragment = fragment))
            .launchIn(this)

        (fragment.authWarningAdapter.value).closeFlow
            .onEach(LaunchViewModelScope(fragment = fragment))
            .launchIn(this)

        (fragment.authWarningAdapter.value).signInFlow
            .onEach(NavigateToOrders(fragment = fragment))
            .launchIn(this)

        (fragment.mapDelegate.value).clicks.convert()
            .onEach(NavigateToMelveRix(fragment = fragment))
            .launchIn(this)

        // Merging lets one handler react to retries from either the orders adapter or the order
        // delegate, with emissions interleaved in arrival order.
        merge(
            fragment.ordersAdapter.retryFlow.asSharedFlow().convert(),
            fragment.orderDelegate.retryFlow.asSharedFlow().convert(),
        )
            .onEach(TrackMelveRixEvent(fragment = fragment))
            .launchIn(this)

        merge(
            fragment.ordersAdapter.refreshFlow.asSharedFlow().convert(),
            fragment.orderDelegate.refreshFlow.asSharedFlow().convert(),
        )
            .onEach(OrderCardNavigator(fragment = fragment))
            .launchIn(this)

        merge(
            fragment.ordersAdapter.errorFlow.asSharedFlow().convert(),
            fragment.orderDelegate.errorFlow.asSharedFlow().convert(),
        )
            .onEach(OrderCardButtonNavigator(fragment = fragment))
            .launchIn(this)

        merge(
            fragment.ordersAdapter.differ.loadStateFlow,
            fragment.orderDelegate.differ.loadStateFlow,
        )
            .onEach(LoadStateHandler(fragment = fragment))
            .launchIn(this)

        fragment.ordersViewModel.searchQueries
            .onEach(SearchResultHandler(fragment = fragment))
            .launchIn(this)

        fragment.ordersViewModel.metaItems
            .onEach(MetaItemsUpdate(fragment = fragment))
            .launchIn(this)

        fragment.ordersViewModel.pagingOrders
            .onEach(PagingOrdersCollector(fragment = fragment))
            .launchIn(this)

        fragment.ordersViewModel.pagingCards
            .onEach(PagingCardsCollector(fragment = fragment))
            .launchIn(this)

        fragment.ordersViewModel.resourceStatus
            .onEach(ResourceStatusHandler(fragment = fragment))
            .launchIn(this)
    }
}
