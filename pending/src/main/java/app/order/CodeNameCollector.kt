/*
 * Pairs the code with the fragment's client name and offers it to confirmCodeEvents; a null name
 * throws.
 */
package app.order

import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

suspend fun submitCodeName(code: String, fragment: OrderConfirmFragment) {
    with(fragment) {
        viewModel.confirmCodeEvents.tryEmit(code to binding.clientInfoHolder.name!!)
    }
}
