package app.checkout

class OrderStatusSetter(
    private val kind: Int,
    val repository: OrderRepository,
    val token: String,
) {
    /**
     * Kind 0 fetches active orders and tags each item "active"; any other kind uses
     * fetchOverOrders and tags items "over".
     */
    suspend operator fun invoke(dateFrom: String, dateTo: String, page: Int): Any {
        if (kind == 0) {
            val list = repository.apiService.fetchActiveOrders(token, dateFrom, dateTo, page)
            for (order in list.items) {
                order.type = "active"
            }
            return list
        } else {
            val list = repository.apiService.fetchOverOrders(token, dateFrom, dateTo, page)
            for (order in list.items) {
                order.type = "over"
            }
            return list
        }
    }
}
