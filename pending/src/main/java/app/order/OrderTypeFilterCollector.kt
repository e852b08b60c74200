package app.order

import com.quarovex.data.valueobject.OrderType
import kotlinx.coroutines.flow.FlowCollector
import text.input.PhoneValidator

/**
 * mode 0: passes values on only while verification is needed;
 * other modes: passes on valid phone numbers for stock orders.
 */
class OrderTypeFilterCollector(
    private val downstream: FlowCollector<String>,
    private val viewModel: OrderConfirmViewModel,
    private val mode: Int,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        when (mode) {
            // The view model flags are read at each emission, so each value passes or drops by the
            // state at that moment.
            0 -> if (viewModel.needVerification) {
                downstream.emit(value)
            }
            else -> if (viewModel.orderType == OrderType.STOCK && PhoneValidator.isValidPhone(value)) {
                downstream.emit(value)
            }
        }
    }
}
