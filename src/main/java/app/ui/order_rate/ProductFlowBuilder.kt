/*
 * Picks one of two repository requests by mode, builds it from the input value and forwards
 * everything its flow emits.
 */
package app.ui.order_rate

import android.net.Uri
import app.checkout.CityRequestAction
import app.checkout.OrderRateRequest
import com.quarovex.data.valueobject.OrderRateSubject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProductFlowBuilder(
    private val mode: Int,
    private val source: OrderRateViewModel,
) {
    suspend fun collect(flowCollector: FlowCollector<Any?>, value: Any?) {
        // Mode 0 expects a Number, which is widened to Long; any other mode expects a RateStub.
        when (mode) {
            0 -> flowCollector.emitAll(CityRequestAction(5, source.ordersRepository, (value as Number).toLong()).asFlow())
            else -> {
                val config = value as RateStub
                // The media selection is read at call time and may be null.
                val uri = source.selection.value as Uri?
                flowCollector.emitAll(OrderRateRequest(config.orderId, config.rating, config.subjects?.map { OrderRateSubject(it.toLong()) }, config.comment, source.ordersRepository, uri).asFlow())
            }
        }
    }
}
