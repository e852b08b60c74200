/*
 * Calls trackOrder with the result id only when the data is a StoreOrderingResult and the order
 * type is STORE.
 */
package app.order

import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreOrderingResult

// Starts tracking a store order once ordering has produced a store result.
class StoreOrderingLambda(private val viewModel: OrderConfirmViewModel): suspend (Resource<*>) -> Unit {


    override suspend fun invoke(resource: Resource<*>) {
        // Null data passes this cast and then fails the is-check, so nothing happens. Data of
        // another type throws ClassCastException.
        val result = resource.data as OrderingResult?
        if (result is StoreOrderingResult) {
            if (viewModel.orderType == OrderType.STORE) {
                viewModel.trackOrder(result.id)
            }
        }
    }

}
