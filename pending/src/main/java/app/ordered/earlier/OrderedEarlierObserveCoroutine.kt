package app.ordered.earlier

import app.common.FlowConverters
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * This runs each time the view reaches the minimum state. Its collectors are cancelled when the
 * view drops below that state.
 */
class OrderedEarlierObserveCoroutine(
    private val fragment: OrderedEarlierFragment
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each launchIn starts a separate collector in scope, so all three run at the same time
        // and stop together.
        FlowConverters.convert(fragment.footerAdapter.clickEvents.b())
            .onEach(OrderedEarlierOrderClickHandler(fragment))
            .launchIn(scope)

        FlowConverters.convert(fragment.footerAdapter.selectEvents.b())
            .onEach(OrderedEarlierRepeatClickHandler(fragment))
            .launchIn(scope)

        fragment.viewModel.ordersState
            .onEach(OrderedEarlierResourceHandler(fragment))
            .launchIn(scope)

        // This is emitted after the collectors start, so ordersState is already observed when
        // itemId is requested.
        fragment.viewModel.pending.tryEmit(fragment.navArgs.itemId)
    }
}
