/*
 * Wires tab selection changes on the orders fragment to showing the chosen tab and then reporting
 * an analytics event.
 */
package app.flow4

import app.filter.FlowMapper
import reactivecircus.flowbinding.material.selectionEvents
import com.quarovex.saas.ma.ui.orders.OrdersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TabSelectionCollector(private val fragment: OrdersFragment) {
    private val sourceCollector = SourceCollector(fragment)
    private val refreshCollector = RefreshCollector(fragment)

    suspend fun invoke(scope: CoroutineScope) {
        val tabs = fragment.binding.tabs
        val selections = tabs.selectionEvents()
        // The first output of the inner mapper is dropped; each later value goes to the tab
        // handler before the refresh report, and launchIn starts collection in the given scope and
        // returns at once.
        FlowMapper(FlowMapper(selections, 20).drop(1), 0)
            .onEach { sourceCollector.invoke(it as String?) }
            .onEach { refreshCollector.invoke(it as String?) }
            .launchIn(scope)
    }
}
