/*
 * Offers the fragment's client phone to phoneClicks; a null phone throws before anything is
 * emitted.
 */
package app.order

import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

suspend fun onPhoneClick(fragment: OrderConfirmFragment, value: Boolean) {
    with(fragment) {
        viewModel.phoneClicks.tryEmit(binding.clientInfoHolder.phone!!)
    }
}
