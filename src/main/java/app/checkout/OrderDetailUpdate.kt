package app.checkout

import com.quarovex.data.valueobject.Order

class OrderDetailUpdate(
  private val `$source`: OrderRepository,
  private val order: Order
) : suspend () -> Unit {
  /**
   * The same order is deleted, changed, then reinserted, so the stored row carries detailLevel
   * "detailed".
   */
  public override suspend operator fun invoke() {
    `$source`.ordersDao.deleteDetailed(order.id)
    order.type = "detailed"
    `$source`.ordersDao.insertAll(listOf<Order>(order))
  }
}
