/*
 * Adapts a suspend function that reserves the given order items through the view model's orders
 * repository and returns that call's result.
 */
package app.orderdetails

import com.quarovex.data.valueobject.OrderItem

class ActionsCollectLambda(private val receiver: OrderDetailViewModel) : suspend (List<OrderItem>) -> Any? {
  override suspend operator fun invoke(items: List<OrderItem>): Any? = receiver.ordersRepository.reserveItems(items)
}
