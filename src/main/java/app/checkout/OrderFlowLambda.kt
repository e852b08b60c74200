/*
 * Turns each incoming city id into the ReviewSubmitter flow for the fixed shop, count, type and
 * near values, and forwards that flow's items to the collector.
 */
package app.checkout

import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class OrderFlowLambda(
    val repository: OrderCheckRepository,
    val shopId: Long,
    val count: Int,
    val orderType: OrderType,
    val near: Near
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any Number is accepted, so an Int 5 becomes 5L. A null or non-numeric value throws.
        val cityId = (value as Number).toLong()
        collector.emitAll(
            ReviewSubmitter(repository, cityId, shopId, count, orderType, near, 1).flow()
        )
    }
}
