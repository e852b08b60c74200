/*
 * Turns one upstream value into a downstream flow of repository results for order confirmation,
 * with index choosing the operation: phone check, SMS code request, code confirmation, order check
 * or order placement. The value is cast to the type that operation expects, so a mismatched value
 * fails with ClassCastException. Other inputs are read from the view model and its saved state at
 * call time, and the results are forwarded with emitAll.
 */
package app.order

import app.validation.isValidPhone
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

class ConfirmFlowCollector(
    private val index: Int,
    private val viewModel: OrderConfirmViewModel,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (index) {
            0 -> {
                // The client is looked up only for a valid phone number.
                val phone = value as String
                val flow = if (isValidPhone(phone)) viewModel.sessionRepository.checkPhone(phone) else emptyFlow()
                collector.emitAll(flow)
            }
            1 -> {
                val phone = value as String
                // Each result of the code request passes through onCodeRequested before the
                // collector sees it.
                collector.emitAll(
                    viewModel.sessionRepository.requestCode(phone)
                        .onEach { viewModel.onCodeRequested(it) }
                )
            }
            2 -> {
                // The pair's first element must be a String and its second may be null; both go to
                // confirmCode after the session.
                val pair = value as Pair<*, *>
                // The session must already be saved under this key; if it is absent, the non-null
                // assertion throws.
                val session = viewModel.savedStateHandle.get<String>("session")!!
                collector.emitAll(
                    viewModel.sessionRepository.confirmCode(session, pair.first as String, pair.second as String?)
                )
            }
            3 -> {
                val savedStateHandle = viewModel.savedStateHandle
                val check = viewModel.check
                val text = value as String
                // near is read from saved state on each call and is null if it was never stored.
                val flow = when (viewModel.orderType) {
                    // Store orders prefer storeItemId, falling back to itemId when it is null, and
                    // are the only kind that pass the entered text.
                    OrderType.STORE -> viewModel.orderRepository.checkOrder(
                        check.id,
                        check.items.map { CartItem(it.storeItemId ?: it.itemId, it.count, 24) },
                        savedStateHandle.get<Near>("near"),
                        text,
                    )
                    OrderType.STOCK -> viewModel.stockRepository.checkOrder(
                        check.id,
                        check.items.map { CartItem(it.itemId, it.count, 24) },
                        savedStateHandle.get<Near>("near"),
                    )
                    // Only the first item of the check is sent, so an empty item list throws
                    // NoSuchElementException.
                    OrderType.PREORDER, OrderType.DISCOUNTED -> viewModel.preorderRepository.checkOrder(
                        check.id,
                        check.items.first().itemId,
                        check.items.first().count,
                        viewModel.orderType,
                        savedStateHandle.get<Near>("near"),
                    )
                }
                collector.emitAll(flow)
            }
            else -> {
                // Every index other than 0 to 3 lands here and expects an OrderForm.
                val form = value as OrderForm
                collector.emitAll(
                    viewModel.orderRepository.placeOrder(
                        form.uuid,
                        form.check,
                        viewModel.orderType,
                        form.clientId,
                        form.name,
                        form.phone,
                        form.email,
                    )
                )
            }
        }
    }
}
