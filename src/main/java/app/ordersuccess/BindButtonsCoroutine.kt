/*
 * Wires the order success screen's three buttons to their handlers. Each click stream is collected
 * in the given scope, so all three bindings stop when that scope is cancelled.
 */
package app.ordersuccess

import app.common.clicks
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BindButtonsCoroutine(
    private val fragment: OrderSuccessFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A new handler is built for every click, so no handler state carries over between taps.
        fragment.binding.offerButton.clicks().onEach { OfferActionHandler(fragment).handle() }
            .launchIn(scope)
        fragment.binding.subscribeTelegram.clicks().onEach { ServiceActionHandler(fragment).handle() }
            .launchIn(scope)
        fragment.binding.close.clicks().onEach { OrderSuccessExitHandler(fragment).handle() }
            .launchIn(scope)
    }
}
