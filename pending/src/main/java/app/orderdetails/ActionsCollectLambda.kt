package app.orderdetails

class ActionsCollectLambda(private val receiver: OrderDetailViewModel) : suspend (List<OrderItemBody>) -> Any? {
  /**
   * Items reach reserveItems unchanged, and its result is returned as-is.
   */
  override suspend operator fun invoke(items: List<OrderItemBody>): Any? = receiver.ordersRepository.reserveItems(items)
}
