/*
 * Wraps one stock check as a suspend action: execute forwards the city, store, order lines and
 * optional near address to submitStockCheck and returns the response's list.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Near

class NearStockCheck(
    private val repository: StockCheckRepository,
    private val cityId: Long,
    private val storeId: Long,
    private val items: ArrayList<OrderItem>,
    private val near: Near?
) :
    SuspendAction<List<OrderItem>>() {
    override suspend fun execute(): List<OrderItem> {
        val response = repository.submitStockCheck(
            cityId = cityId,
            storeId = storeId,
            items = items,
            near = near
        )
        // toList gives the caller a new read-only list rather than the response's own collection.
        return response.list.toList()
    }

}
