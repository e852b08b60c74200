/*
 * Connects every stores-control flow to its collector inside one coroutine scope, so all
 * collections start together and are cancelled together. Tab selections, adapter filter events,
 * view model store and city streams and the store stream each feed a collector that calls back
 * into the fragment or its view model. The flows are launched first. Then the region from the
 * navigation arguments is published at most once per distinct value.
 */
package app.jalrorio

import app.data.queries.TabLayoutFlows
import app.itemdetails.FlowSource2
import app.nortenex.NorteNexFlow
import app.order.flow.BaseFlow
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StoresControlObserver(private val fragment: StoresControlFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tabLayout = fragment.binding.tabs

        // The first tab selection is dropped before wrapping, so only later selections reach
        // `StoresControlTextCollector`.
        val tabChanges = NorteNexFlow(
            FlowSource2(TabLayoutFlows.tabSelections(tabLayout), 15).drop(1),
            5
        )

        tabChanges
            .onEach(StoresControlTextCollector(fragment))
            .launchIn(scope)

        // Reading `adapterLazy.value` creates the adapter on first use, and both adapter flows
        // then use that same instance.
        fragment.adapterLazy.value.filterUpdatesFlow
            .onEach(FilterSelectCollector(fragment))
            .launchIn(scope)

        BaseFlow(fragment.adapterLazy.value.filterDialogFlow, fragment, 21)
            .onEach(FilterActionCollector(fragment))
            .launchIn(scope)

        // `launchIn` returns at once, so these collections run at the same time in `scope` and end
        // when it is cancelled.
        fragment.viewModel.observeStores()
            .onEach(StoresUpdateCollector(fragment))
            .launchIn(scope)

        fragment.viewModel.visibleStores
            .onEach(FilterListCollector(fragment))
            .launchIn(scope)

        fragment.viewModel.cityEvents.asSharedFlow()
            .onEach(CityEventCollector(fragment))
            .launchIn(scope)

        fragment.viewModel.storeFlow
            .onEach(StoreEventCollector(fragment))
            .launchIn(scope)

        val navArgs = fragment.navArgs
        // Only non-negative region ids are published, so the default of -1 means "no region".
        if (navArgs.value.regionId > -1L) {
            val viewModel = fragment.viewModel
            val regionId = navArgs.value.regionId
            // Publish the region only when it differs from the stored one
            if (viewModel.lastUpdate != regionId) {
                viewModel.lastUpdate = regionId
                viewModel.regionEvents.post(regionId)
            }
        }
    }

}
