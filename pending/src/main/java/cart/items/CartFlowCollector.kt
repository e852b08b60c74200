package cart.items

import app.common.clicks
import app.common.throttleFirst
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Starts one collector per flow in this scope, so all of them stop when the scope is cancelled.
 * Each handler is created with a null continuation.
 */
internal fun CoroutineScope.CartFlowCollector(fragment: CartFragment) {
    val observeOrder = OrderWarningCollector(fragment, null)
    val observeButtonClick = ButtonActionCollector(fragment, null)
    val observeWarning = WarningDialogCollector(fragment, null)

    fragment.cartActions.warning
        .onEach(observeOrder)
        .launchIn(this)
    fragment.cartActions.confirmation
        .onEach(observeWarning)
        .launchIn(this)
    // Unlike the other flows here, button clicks pass through throttleFirst before they are
    // handled.
    fragment.cartActions.buttonClicks.throttleFirst()
        .onEach(observeButtonClick)
        .launchIn(this)
    fragment.recommendationsAdapter.moved
        .onEach(SelectAllLambda(fragment, null))
        .launchIn(this)
    fragment.recommendationsAdapter.confirmDelete
        .onEach(DeleteConfirmLambda(fragment, null))
        .launchIn(this)
    fragment.favoritesAdapter.confirmDelete
        .onEach(ItemSelectLambda(fragment, null))
        .launchIn(this)
    fragment.viewBinding.checkout.clicks()
        .onEach(SelectPharmacyClickLambda(fragment, null))
        .launchIn(this)
    fragment.cartAdapter.summary
        .onEach(ResourceLoadLambda(fragment, null))
        .launchIn(this)
    fragment.cartAdapter.state
        .onEach(CartStateLambda(fragment, null))
        .launchIn(this)
    fragment.cartAdapter.items
        .onEach(CartResourceCollector(fragment, null))
        .launchIn(this)
    fragment.cartAdapter.warningItems
        .onEach(CartWarningTextCollector(fragment, null))
        .launchIn(this)
    fragment.cartAdapter.hasOffline
        .onEach(CheckoutVisibilityCollector(fragment, null))
        .launchIn(this)
    fragment.cartAdapter.invalidateMenuFlow
        .onEach(ShareCartCollector(fragment, null))
        .launchIn(this)
}
