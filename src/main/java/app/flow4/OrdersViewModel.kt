/*
 * Builds the order screen's streams as chains of transformLatest stages, so each new value from
 * filterFlow, selectedPosition, searchText or the account flow cancels the work started for the
 * previous one. State streams are shared on an IO-dispatched scope only while collected, and
 * paging streams are cached in viewModelScope so they survive re-collection. Construction order
 * matters because property initializers run top to bottom.
 */
package app.flow4

import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.OrderRepository
import app.checkout.SessionRepository
import app.checkout.EmptyListPredicate
import app.checkout.RepositoryFlowLambda
import app.dao.OrderListQuery
import app.flow.PagingFlowLambda
import app.order.CombineFlowCollector
import app.checkout.ui.OrderFlowCollector
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.Meta

class OrdersViewModel(
    ordersRepository: OrderRepository,
    val clientRepository: SessionRepository,
    itemsRepository: CartSyncManager,
) : ItemsViewModel(itemsRepository) {

    /**
     * A getter, so each access makes a fresh scope; it carries viewModelScope's Job, so everything
     * launched in it is cancelled when the view model is cleared.
     */
    private val ioScope get() = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    val selectedPosition = MutableStateFlow(0)

    val filterFlow = MutableStateFlow<Any?>(null)

    /**
     * Holds null until the first emission; upstream work stops when the last subscriber leaves.
     */
    val ordersState: StateFlow<Any?> = filterFlow
        .transformLatest(OrderFlowCollector(null, ordersRepository, 5))
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), null)

    val pagedOrders =
        ordersState.transformLatest(PagingDataLoader(3, null)).cachedIn(viewModelScope)

    val itemsState: StateFlow<Any?> = ordersState
        .transformLatest(PagingFlowLambda(3, 7, null))
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), null)

    val pagedClients =
        @Suppress("UNCHECKED_CAST") (filterFlow.transformLatest(OrderFlowCollector(null, ordersRepository, 6)) as Flow<PagingData<Any>>).cachedIn(viewModelScope)

    // --- Queries into local database, converted to observable streams ---
    private val ordersDao = ordersRepository.ordersDao
    private val sql = "SELECT * FROM orders"
    /**
     * Zero bind arguments, matching the placeholder-free SQL above.
     */
    private val query = RoomSQLiteQuery.acquire(sql, 0)

    /**
     * Must stay below ordersDao and query, which combineLatestRows reads during construction;
     * declared earlier, they would still be null.
     */
    val ordersCount: SharedFlow<Any?> = combineLatestRows()

    val searchText = MutableStateFlow("")

    /**
     * A position change restarts the search; setting the same value again does nothing because
     * MutableStateFlow drops equal values.
     */
    val selectedItems: StateFlow<Any?> = selectedPosition
        .transformLatest<Int, Any?> { position ->
            SelectedItemsCollector(this@OrdersViewModel, itemsRepository).collectIds(this, position)
        }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), null)

    /**
     * A null pager yields one empty PagingData instead of no emission.
     */
    val pagedSelectedItems = selectedItems
        .transformLatest<Any?, PagingData<Any>> {
            @Suppress("UNCHECKED_CAST")
            collectOrderPages(it as PagerWithMeta?)
        }.cachedIn(viewModelScope)


    /**
     * Five buffer slots, no replay: new subscribers get no earlier event.
     */
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 5)
    /**
     * Replay 0: subscribers joining late see only results produced after they subscribe.
     */
    val eventsState: SharedFlow<Any?> = events
        .transformLatest(OrderFlowCollector(null, ordersRepository, 7))
        .shareIn(ioScope, SharingStarted.WhileSubscribed(), 0)


    // --- Rows of the orders table combined with the session-dependent client flow ---
    private fun combineLatestRows(): SharedFlow<Any?> {
        // Room re-runs the query whenever the orders table is invalidated; combineTransform emits
        // only after both this and the account flow have produced a value, then on each change of
        // either.
        return CoroutinesRoom.createFlow(
            ordersDao.database, false, arrayOf("orders"),
            OrderListQuery(ordersDao, query, 1),
        )
            .filter(EmptyListPredicate(2, null))
            .combineTransform(
                clientRepository.accountRepository.observe().transformLatest(
                    RepositoryFlowLambda(null, clientRepository, 2),
                ),
                CombineFlowCollector(4, 1, null),
            )
            .shareIn(ioScope, SharingStarted.WhileSubscribed(), 0)
    }

    val totalState: StateFlow<Any?> = selectedItems
        .transformLatest(PagingFlowLambda(3, 8, null))
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Unchecked cast: a non-Meta value in totalState fails only where a consumer reads it as Meta.
     */
    @Suppress("UNCHECKED_CAST")
    override val selectedItem: StateFlow<Meta?> get() = totalState as StateFlow<Meta?>

}
