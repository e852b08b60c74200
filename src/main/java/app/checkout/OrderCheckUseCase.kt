/*
 * Wraps one call to the repository's checkUniqueItemOrder as a suspend action. The constructor
 * captures all six arguments up front, so execute takes none, and each run repeats the same check.
 */
package app.checkout

import app.action.SuspendAction

import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType

class OrderCheckUseCase(
    val repository: OrderCheckRepository,
    val cityId: Long,
    val shopId: Long,
    val left: Long,
    val top: Int,
    val orderType: OrderType,
    val near: Near
) : SuspendAction<Any?>() {
    /**
     * Passes every field through unchanged and returns only the response's stores.
     */
    override suspend fun execute(): Any? = repository.checkUniqueItemOrder(
            cityId,
            shopId,
            left,
            top,
            orderType,
            near
        ).list
}
