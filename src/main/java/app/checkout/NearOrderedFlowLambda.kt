/*
 * For each value it receives, reads the value as a number and forwards everything from a new
 * OrderCheckUseCase flow into the collector. That flow is built from the value plus the fixed
 * range, limit, order type and near settings.
 */
package app.checkout

import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class NearOrderedFlowLambda(
    private val source: OrderCheckRepository,
    private val minValue: Long,
    private val maxValue: Long,
    private val limit: Int,
    private val orderType: OrderType,
    private val near: Near
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any) {
        collector.emitAll(OrderCheckUseCase(source, ((value as Number).toLong()), minValue, maxValue, limit, orderType, near).asFlow())
    }
}
