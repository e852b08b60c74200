/*
 * Replaces the stored detailed copy of an order: it deletes that copy by id, marks the order as
 * detailed and inserts it again.
 */
package app.checkout

import com.quarovex.data.valueobject.Order

class OrderDetailUpdate(
  private val repository: OrderRepository,
  private val order: Order
) : suspend () -> Unit {
  public override suspend operator fun invoke() {
    repository.ordersDao.deleteDetailed(order.id)
    // This changes the caller's Order object itself.
    order.type = "detailed"
    repository.ordersDao.insertAll(listOf<Order>(order))
  }
}
