/*
 * Wraps a single buildOrderCheck request as a SuspendAction. It sends the stored city, store, cart
 * items, near value and order number query, with fixed null and false arguments.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Near

class OrderCheckContinuationHolder(
    private val api: OrderRepository,
    private val cityId: Long,
    private val storeId: Long,
    private val items: ArrayList<CartItem>,
    private val near: Near,
    private val orderNumberQuery: String,
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any {
        val response = this.api.buildOrderCheck(
            this.cityId,
            this.storeId,
            this.items,
            null,
            this.near,
            false,
            this.orderNumberQuery,
        )
        // toList hands the caller a new list instead of the response's own collection.
        return response.list.toList()
    }
}
