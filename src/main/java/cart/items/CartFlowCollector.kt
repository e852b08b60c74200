/*
 * Wires a CartFragment's UI and view-model flows to their handlers. Each chain is attached with
 * onEach and launchIn on the receiving scope, so every collector runs in its own coroutine and all
 * of them stop when that scope is cancelled.
 */
package cart.items

import app.common.clicks
import app.common.FlowConverters
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.CartFlowCollector(fragment: CartFragment) {
    fragment.cartActions.closeClickFlow
        .onEach(WarningAcknowledgeCollector(fragment)::invoke)
        .launchIn(this)
    fragment.cartActions.warningClickFlow
        .onEach(WarningDialogCollector(fragment)::invoke)
        .launchIn(this)
    // Button clicks pass through FlowConverters.throttle with 500L before reaching
    // ButtonActionCollector, unlike the close and warning clicks above.
    FlowConverters.throttle(fragment.cartActions.buttonClickFlow, 500L)
        .onEach(ButtonActionCollector(fragment)::invoke)
        .launchIn(this)
    fragment.recommendationsAdapter.checkedFlow
        .onEach(SelectAllLambda(fragment))
        .launchIn(this)
    fragment.recommendationsAdapter.clickFlow
        .onEach(DeleteConfirmLambda(fragment))
        .launchIn(this)
    fragment.favoritesAdapter.checkboxFlow
        .onEach(ItemSelectLambda(fragment))
        .launchIn(this)
    fragment.viewBinding.checkout.clicks()
        .onEach(SelectPharmacyClickLambda(fragment))
        .launchIn(this)
    // cartTotals is collected twice, once per lambda, so each emission reaches ResourceLoadLambda
    // and CartStateLambda in independent coroutines with no ordering between them.
    fragment.viewModel.cartTotals
        .onEach(ResourceLoadLambda(fragment))
        .launchIn(this)
    fragment.viewModel.cartTotals
        .onEach(CartStateLambda(fragment))
        .launchIn(this)
    fragment.viewModel.cartFooter
        .onEach(CartResourceCollector(fragment)::invoke)
        .launchIn(this)
    fragment.viewModel.cartSummary
        .onEach(CartWarningTextCollector(fragment)::invoke)
        .launchIn(this)
    fragment.viewModel.cartItems2
        .onEach(CheckoutVisibilityCollector(fragment)::invoke)
        .launchIn(this)
    // Forwards the data of every selectionCount emission to cartActions.submitItems, with null as
    // its second argument.
    fragment.viewModel.selectionCount
        .onEach { fragment.cartActions.submitItems(it.data, null) }
        .launchIn(this)
    fragment.viewModel.warnings
        .onEach(ShareCartCollector(fragment)::invoke)
        .launchIn(this)
}
