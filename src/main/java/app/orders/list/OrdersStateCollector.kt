package app.orders.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.items.DiffItem
import app.items.setLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import com.quarovex.data.valueobject.Order
import kotlinx.coroutines.flow.onEach

/**
 * The orders list's collectors, run while the view is at least [state] and restarted when it
 * returns there: once the view model has a filter, its active and finished orders' pages go into
 * the two order lists, and the first list's load state drives the refresh indicator and the
 * loading section; a tap on a card opens the order.
 */
class OrdersStateCollector(
    private val fragment: OrderListFragment,
    private val state: Lifecycle.State,
    private val owner: OrderListFragment
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewLifecycleOwner.repeatOnLifecycle(state) {
            // The order lists are built for the filter (the order types' key): none loads before one is set.
            fragment.ordersViewModel.filterFlow.filterNotNull().first()
            fragment.ordersViewModel.pagedOrders
                .onEach { fragment.ordersAdapter.submitPagingData(it as PagingData<DiffItem>) }
                .launchIn(this)
            fragment.ordersViewModel.pagedClients
                .onEach { fragment.secondaryOrdersAdapter.submitPagingData(it as PagingData<DiffItem>) }
                .launchIn(this)
            // A tap on an order card opens its details; its magnifier opens its number large.
            merge(fragment.ordersAdapter.clickFlow, fragment.secondaryOrdersAdapter.clickFlow)
                .onEach { fragment.OrderCardNavigator(it as Order) }
                .launchIn(this)
            merge(fragment.ordersAdapter.selectFlow, fragment.secondaryOrdersAdapter.selectFlow)
                .onEach { fragment.OrderCardButtonNavigator(it as Order) }
                .launchIn(this)
            fragment.ordersAdapter.pagingAdapter.loadStateFlow
                .onEach {
                    fragment.viewBinding.swipe.isRefreshing = it.refresh is LoadState.Loading
                    fragment.loadingAdapter.setLoadState(it)
                }
                .launchIn(this)
        }
    }
}
