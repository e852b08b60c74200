/*
 * Connects the stores-for-order screen to its event sources. collect launches one coroutine per
 * source flow in the given scope and returns without waiting for them. Tab selections feed
 * analytics and the tab display. Adapter selections and clicks go to the fragment's filter
 * handlers. The view model's flows drive the map tab, dialogs, deep links, the list contents and
 * analytics. Because every collector lives in the caller's scope, cancelling that scope stops all
 * of them together.
 */
package app.checkout.ui

import app.common.FlowConverters
import app.data.queries.TabLayoutFlows
import app.flow.IndexedFlow
import app.nortenex.FragmentScopedFlow
import app.order.flow.VariantFlow
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StoresForOrderFlowCollector(private val fragment: StoresForOrderFragment) {

    suspend fun collect(scope: CoroutineScope) {
        val tabs = fragment.binding.tabs

        // The first tab selection is skipped
        VariantFlow(IndexedFlow(TabLayoutFlows.tabSelectionFlow(tabs), 3).drop(1), 1)
            .onEach(StringLoader(fragment)::invoke)
            .onEach(StatusMessageCollector(fragment)::invoke)
            .launchIn(scope)

        // The view model and adapter are read once per call and shared by the collectors launched
        // below.
        val vm = fragment.viewModel
        val adapter = fragment.adapter.value
        adapter.selectionFlow.onEach(CheckSelectionHandler(fragment)::invoke).launchIn(scope)
        FragmentScopedFlow(adapter.clickFlow, fragment, 1)
            .onEach(CheckUpdateHandler(fragment)::invoke)
            .launchIn(scope)

        // flatMapLatest cancels the inner flow built for the previous stores value when a new one
        // arrives, so only the latest value reaches MapTabSelector.
        IndexedFlow(vm.storesFlow, 8)
            .flatMapLatest(OrderFlowLambda(0, vm)::invoke)
            .onEach(MapTabSelector(fragment)::invoke)
            .launchIn(scope)

        // Toast events pass through FlowConverters.throttle with 500L before each one reaches
        // CheckStatusDialogCollector.
        FlowConverters.throttle(vm.toastEvents.asSharedFlow(), 500L)
            .onEach(CheckStatusDialogCollector(fragment)::invoke)
            .launchIn(scope)

        vm.navigationEvents
            .asSharedFlow()
            .onEach(StoresForOrderDeepLinkHandler(fragment)::invoke)
            .launchIn(scope)

        vm.visibleFilters
            .onEach(StoreListCollector(fragment)::invoke)
            .launchIn(scope)

        // Each refresh event carries an Exception and opens the empty route dialog.
        vm.refreshEvents
            .onEach(EmptyRouteDialogCollector(fragment)::invoke)
            .launchIn(scope)

        IndexedFlow(vm.filtersState.asStateFlow(), 7)
            .onEach(ScheduleLoader(fragment)::invoke)
            .launchIn(scope)
    }
}
