/*
 * Fetches one order's details over the network, saves the order and its related rows in one
 * database transaction, and exposes the stored order as a flow mapped by OrderFlowMapper.
 */
package app.checkout

import androidx.room.withTransaction
import com.quarovex.data.valueobject.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.order.OrderSuspendBase

internal class OrderFlowSource(
    private val repository: OrderRepository,
    private val orderId: Long?,
    private val timeout: Long,
    private val detailed: Boolean
) : OrderSuspendBase<Order>() {
    /**
     * Calls the fetch with this source's orderId and timeout, passes null for the second argument,
     * and returns only the response's element.
     */
    override suspend fun load(): Any? = repository.apiService.fetchOrderDetails(orderId, null, timeout).element

    override fun flowFor(producer: Any?): Flow<Any?> {
        val order = producer as Order?
        val flow = repository.ordersDao.getByIdDetailed(orderId!!)
        // distinctUntilChanged drops consecutive equal emissions.
        return OrderFlowMapper(flow, detailed, repository, order).distinctUntilChanged()
    }

    override suspend fun handle(entity: Any?) {
        // A null entity saves nothing.
        val order = entity as Order? ?: return
        // If any insert fails, all of them roll back, so readers never see an order without its
        // related rows.
        repository.database.withTransaction {
            repository.ordersDao.insert(order)
            repository.ordersDao.insert(order.bonuses)
            repository.ordersDao.insert(order.items)
            repository.ordersDao.insert(order.payments)
            // Delivery info and the change result are optional and are inserted only when present.
            order.deliveryInfo?.let { repository.orderDeliveriesDao.insert(it) }
            order.changeResult?.let { repository.ordersDao.insert(it) }
        }
    }
}
