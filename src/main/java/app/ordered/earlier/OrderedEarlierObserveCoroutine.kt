/*
 * Connects the ordered-earlier screen's streams to their handlers within a given scope. Footer
 * clicks and selections, narrowed to Order, go to the navigation handlers. The view model's orders
 * state, narrowed to Resource, drives the list UI.
 */
package app.ordered.earlier

import app.common.FlowConverters
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment
import kotlinx.coroutines.CoroutineScope
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OrderedEarlierObserveCoroutine(
    private val fragment: OrderedEarlierFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowConverters.convert(fragment.footerAdapter.clickFlow).filterIsInstance<Order>()
            .onEach(OrderedEarlierOrderClickHandler(fragment))
            .launchIn(scope)

        FlowConverters.convert(fragment.footerAdapter.selectFlow).filterIsInstance<Order>()
            .onEach(OrderedEarlierRepeatClickHandler(fragment))
            .launchIn(scope)

        fragment.viewModel.ordersState.filterIsInstance<Resource<*>>()
            .onEach(OrderedEarlierResourceHandler(fragment))
            .launchIn(scope)

        // The item id from the fragment arguments is pushed to the view model's pending stream
        // only after all three collectors have been launched.
        fragment.viewModel.pending.tryEmit(fragment.args.itemId)
    }
}
