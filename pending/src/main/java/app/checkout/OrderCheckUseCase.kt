package app.checkout

import app.resource.SuspendAction
import app.util.unwrapList

import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType

class OrderCheckUseCase(
    val repository: OrderSubmitter,
    val cityId: Long,
    val shopId: Long,
    val left: Long,
    val top: Int,
    val orderType: OrderType,
    val near: Near
) : SuspendAction() {
    /**
     * Passes every field through unchanged and returns only the response's items, unwrapped by
     * unwrapList.
     */
    override suspend fun run(): Any? = repository.checkUniqueItemOrder(
            cityId,
            shopId,
            left,
            top,
            orderType,
            near
        ).items.unwrapList()
}
