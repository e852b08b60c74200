/*
 * Suspend callback that pushes each submitted phone string into the view model's phoneSubmits flow
 * with tryEmit.
 */
package app.order

import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class PhoneSubmitHandler(
    private val fragment: OrderConfirmFragment
) : suspend (String) -> Unit {
    override suspend fun invoke(phone: String) {
        fragment.viewModel.phoneSubmits.tryEmit(phone)
    }
}
