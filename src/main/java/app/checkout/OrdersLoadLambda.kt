package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** For each city the client is in, the client's orders that held an item there. */
class OrdersLoadLambda(
    private val continuation: Any?,
    private val repository: OrderRepository,
    private val itemId: Long,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cityId: Any?) {
        collector.emitAll(repository.ordersWithItem(itemId, cityId as Long))
    }
}
