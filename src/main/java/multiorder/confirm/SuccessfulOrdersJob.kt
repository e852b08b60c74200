/*
 * Calls trackOrder for each order id in the result, in list order. It returns without action when
 * the data or its order list is null.
 */
package multiorder.confirm

import com.quarovex.data.valueobject.MultiOrderingResult
import com.quarovex.data.valueobject.Resource

class SuccessfulOrdersJob(private val processor: MultiOrderConfirmViewModel) {

    suspend operator fun invoke(t: Resource<MultiOrderingResult>) {
        val orders = t.data?.getOrders() ?: return
        for (order in orders) {
            processor.trackOrder(order.id)
        }
    }
}
