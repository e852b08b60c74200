/*
 * Fetches one page of orders between two dates and tags each order with a status before returning
 * the same response. Kind 0 asks for active orders and marks them "active". Any other kind asks
 * for finished orders and marks them "over".
 */
package app.checkout

import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.valueobject.Order

class OrderStatusSetter(
    private val kind: Int,
    val repository: OrderRepository,
    val token: String,
) : suspend (String?, String?, Int) -> BaseListResponse<Order> {
    override suspend operator fun invoke(dateFrom: String?, dateTo: String?, page: Int): BaseListResponse<Order> {
        if (kind == 0) {
            val list = repository.apiService.fetchActiveOrders(token, dateFrom, dateTo, page)
            // The tag is set on the returned items in place, so callers see it through the same
            // list object.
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
