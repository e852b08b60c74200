/*
 * Suspend callback that calls the fragment's confirmOrder on each emitted Boolean, whatever its
 * value.
 */
package app.order

import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class VisibilityFlagHandler(
    private val fragment: OrderConfirmFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(flag: Boolean) {
        fragment.confirmOrder()
    }
}
