/*
 * Connects the fragment's adapter click flows and view-model flows to their handlers, launching
 * one collector per flow into the scope it is given. run returns at once, because launchIn does
 * not wait, so all collectors live exactly as long as that scope. Button clicks go to
 * ButtonActionCoroutine and order-load requests go to CheckSelectCoroutine. Every other flow is
 * handed to a view-model lambda.
 */
package ui.stores_for_order

import app.common.asReadOnlyFlow
import app.common.combineLatest2
import app.order.stores.CitiesFilterFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StateObserverCoroutine(private val fragment: UniqueStoresFragment) {
    suspend fun run(receivedValue: CoroutineScope) {
        // A fresh handler object is built on each run, so no state carries over between lifecycle
        // restarts.
        fragment.productAdapter.value.buttonClicks.asReadOnlyFlow().onEach(ButtonActionCoroutine(fragment)::run)
            .launchIn(receivedValue)
        fragment.itemsAdapter.ordersEvents.asReadOnlyFlow().onEach(CheckSelectCoroutine(fragment)::run)
            .launchIn(receivedValue)
        fragment.itemsAdapter.addressClicks.asReadOnlyFlow()
            .onEach { fragment.viewModel.storeCheckSaveLambda.invoke(it) }.launchIn(receivedValue)
        fragment.itemsAdapter.accessibilityClicks.asReadOnlyFlow()
            .onEach { fragment.viewModel.checkActionLambda.invoke(it) }.launchIn(receivedValue)
        fragment.itemsAdapter.selectClicks.asReadOnlyFlow()
            .onEach { fragment.viewModel.storeCheckUpdateLambda.invoke(it) }.launchIn(receivedValue)
        fragment.viewModel.uniqueItem.onEach { fragment.viewModel.uniqueItemBindLambda.invoke(it) }
            .launchIn(receivedValue)
        // The third argument is passed unchanged; each combined value of resource and citiesFilter
        // goes whole to resourceStateLambda.
        combineLatest2(
            fragment.viewModel.resource,
            fragment.viewModel.citiesFilter,
            CitiesFilterFlow(4, 1, null)
        ).onEach { part1 ->
            fragment.viewModel.resourceStateLambda.invoke(
                part1
            )
        }.launchIn(receivedValue)
        fragment.viewModel.checkChanged.onEach { fragment.viewModel.checkChangedLambda.invoke(it) }
            .launchIn(receivedValue)
    }
}
