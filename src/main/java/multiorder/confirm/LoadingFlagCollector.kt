/*
 * Calls confirmOrder on the fragment for each emission, whatever the emitted value is.
 */
package multiorder.confirm

import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class LoadingFlagCollector(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(value: Boolean) {
        fragment.confirmOrder()
    }
}
