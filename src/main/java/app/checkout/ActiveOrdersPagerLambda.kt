package app.checkout

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.paging.DatabaseRemoteMediator
import app.paging.PagerWithMeta
import com.quarovex.data.valueobject.Feature
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The client's active orders for an account: pages from the server stored in Room as type
 * 'active' (a refresh first drops the stored active ones), paged from there, with the meta of the
 * last page loaded.
 */
@OptIn(ExperimentalPagingApi::class)
internal class ActiveOrdersPagerLambda(
    private val orderRepository: OrderRepository,
    private val orderTypesKey: String,
) : suspend (Any?) -> PagerWithMeta {

    override suspend fun invoke(account: Any?): PagerWithMeta {
        val meta = MutableStateFlow<Any?>(null)
        val load = OrderStatusSetter(0, orderRepository, orderTypesKey)
        val mediator = DatabaseRemoteMediator("active_orders",
            orderRepository.maDatabase,
            { cursorPrev: Nothing?, cursorNext: String?, count: Int -> load(cursorPrev, cursorNext, count).also { meta.value = it.meta } },
            DeleteAllTransaction(orderRepository)::invoke,
            ForwardAdvicesLambda(orderRepository))
        @Suppress("UNCHECKED_CAST")
        val pager = Pager(PagingConfig(20), null, mediator,
            OrderQueryFactory(orderRepository, 0) as () -> PagingSource<Int, Feature>)
        return PagerWithMeta(pager, meta)
    }
}
