package app.flow4

import app.checkout.CartSyncManager
import app.checkout.SearchFlowLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/** Transforms behind [OrdersViewModel.selectedItems]: each selected position restarts the search over [OrdersViewModel.searchText]. */
class SelectedItemsCollector(
    private val viewModel: OrdersViewModel,
    private val itemsRepository: CartSyncManager,
) {
    suspend fun collectIds(
        collector: FlowCollector<Any?>,
        id: Int,
    ) {
        // The position value itself is not used; a new position only restarts the search.
        collector.emitAll(
            viewModel.searchText.transformLatest<String, Any?> { query -> collectSearch(this, query) },
        )
    }

    /**
     * A newer query cancels this call through the caller's transformLatest.
     */
    suspend fun collectSearch(
        collector: FlowCollector<Any?>,
        query: String,
    ) {
        // transformLatest cancels the running search on each new session value and restarts it
        // with the same query.
        collector.emitAll(
            viewModel.clientRepository.accountRepository.observe()
                .transformLatest(SearchFlowLambda(2, query, itemsRepository)),
        )
    }
}
