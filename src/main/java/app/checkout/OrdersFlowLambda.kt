/*
 * Builds a paged order flow for a collector, chosen by variant. Variant 0 maps each account
 * emission through ActiveOrdersPagerLambda. Variant 1 reruns this lambda as variant 2 on each new
 * value from observe(). Any other variant builds a pager of Feature items with twenty per page,
 * loaded through OrderQueryFactory and a DatabaseRemoteMediator over the repository's database.
 */
package app.checkout

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingSource
import com.quarovex.data.valueobject.Feature
import androidx.paging.PagingConfig
import app.paging.DatabaseRemoteMediator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalPagingApi::class)
internal class OrdersFlowLambda(
    private val variant: Int,
    private val orderRepository: OrderRepository,
    private val orderTypesKey: String,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, value: Any?) {
        when (variant) {
            0 -> {
                flowCollector.emitAll(orderRepository.accountRepository.accountFlow()
                    .mapLatest(ActiveOrdersPagerLambda(orderRepository, orderTypesKey)))
            }

            // Delegates to variant 2 for every signed-in flag, so a new pager starts whenever the
            // account changes.
            1 -> {
                flowCollector.emitAll(orderRepository.accountRepository.observe()
                    .transformLatest(OrdersFlowLambda(2, orderRepository, orderTypesKey)))
            }

            else -> {
                // This only asserts that the value is a Boolean; the flag is not used further, and
                // a non-Boolean value throws ClassCastException.
                value as Boolean
                val config = PagingConfig(20)
                val mediator = DatabaseRemoteMediator("over_orders",
                    orderRepository.maDatabase,
                    OrderStatusSetter(1, orderRepository, orderTypesKey),
                    DeleteAllLambda(orderRepository),
                    ForwardAdvicesLambda(orderRepository))
                // The cast lets OrderQueryFactory serve as the pager's source factory. The initial
                // key is null, so the first load starts from the source's default key.
                val pager = Pager(config, null, mediator,
                    @Suppress("UNCHECKED_CAST") (OrderQueryFactory(orderRepository, 1) as () -> PagingSource<Int, Feature>))
                flowCollector.emitAll(pager.flow)
            }
        }
    }

}
