/*
 * Packs several flow-producing branches into one suspend (collector, value) function, where the
 * index passed at construction fixes the branch. Each branch sends an entire flow into the
 * collector with emitAll. The flows come from the view model's saved state, order id and token,
 * order state, or repository.
 */
package app.orderdetails

import app.checkout.CityRequestAction
import com.quarovex.data.valueobject.OrderActions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ActionsFlowLambda(private val receiver: OrderDetailViewModel, private val `$arityIndex`: Int) :
    suspend (FlowCollector<Any?>, Any?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = when(`$arityIndex`) {
    0 -> collector.emitAll(receiver.savedStateHandle.getStateFlow<OrderActions?>("action", null))
    // flatMapLatest cancels the previous order request when a new id arrives; the token is read
    // once per id and is not observed.
    1 -> collector.emitAll(receiver.orderIdFlow.flatMapLatest { id -> receiver.ordersRepository.getOrder(id, receiver.orderTokenFlow.value) })
    2 -> collector.emitAll(receiver.orderState.map { order -> order.`data`?.linkUrl }.filterNotNull())
    // A true value emits a single null. Otherwise branch 0 transforms each non-null order state,
    // restarting on every new state. Here value must be a Boolean or the cast throws.
    3 -> collector.emitAll(if (value as Boolean) flowOf(null)
    else receiver.orderState.filterNotNull().transformLatest(ActionsFlowLambda(receiver, 0)))
    // Indexes 4, 5 and 6 map to CityRequestAction kinds 1, 0 and 3, and any other index maps to
    // kind 2; value must be a Number and is truncated to Long.
    4 -> collector.emitAll(CityRequestAction(1, receiver.ordersRepository, (value as Number).toLong()).asFlow())
    5 -> collector.emitAll(CityRequestAction(0, receiver.ordersRepository, (value as Number).toLong()).asFlow())
    6 -> collector.emitAll(CityRequestAction(3, receiver.ordersRepository, (value as Number).toLong()).asFlow())
    else -> collector.emitAll(CityRequestAction(2, receiver.ordersRepository, (value as Number).toLong()).asFlow())
  }
}
