package app.ordersuccess

import app.common.toFlow
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BindButtonsCoroutine(
    private val fragment: OrderSuccessFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each launchIn starts a collector in the given scope and returns at once. All three listeners
     * stop when that scope is cancelled.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.binding.offerButton.toFlow.onEach(OfferActionHandler(fragment))
            .launchIn(scope)
        fragment.binding.subscribeTelegram.toFlow.onEach(ServiceActionHandler(fragment))
            .launchIn(scope)
        fragment.binding.close.toFlow.onEach(OrderSuccessExitHandler(fragment))
            .launchIn(scope)
    }
}
