/*
 * Relays a Boolean flow to a downstream collector, ignoring each incoming value and emitting a
 * result read from the fragment's shared view model instead.
 */
package multiorder.confirm

import app.order.AdapterNotifier
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class MultiOrderFlagCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any>,
    private val fragment: MultiOrderConfirmFragment,
    private val index: Int,
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Index 0 emits the client validation result; any other index emits needVerification.
        if (index == 0) {
            collector.emit(fragment.sharedViewModel.validateClient())
        } else {
            val sharedViewModel = fragment.sharedViewModel
            // When verification is needed, update and notify before emitting the flag
            if (sharedViewModel.needVerification) {
                sharedViewModel.updateRange(0, 0)
                sharedViewModel.runNotifier(AdapterNotifier(sharedViewModel, 1))
            }
            // needVerification is read again after those calls rather than reused from the check
            // above.
            collector.emit(sharedViewModel.needVerification)
        }
    }
}
