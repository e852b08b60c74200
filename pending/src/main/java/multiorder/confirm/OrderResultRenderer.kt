package multiorder.confirm

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status.ERROR
import com.quarovex.data.valueobject.Resource.Status.LOADING
import com.quarovex.data.valueobject.Resource.Status.SUCCESS
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

/**
 * Fills the checkout, stores, payment and delivery lists from one multi-check, or shows an error
 * dialog.
 */
class OrderResultRenderer(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(resource: Resource<MultiCheck?>) {
        when (resource.status) {
            LOADING -> fragment.updateButtons(enable = true)
            SUCCESS -> {
                fragment.updateButtons(enable = false)
                // Data is passed on even when null, so all four adapters always receive the same
                // snapshot.
                fragment.checkoutAdapterDelegate.value.submitItems(resource.data)
                fragment.storesAdapterDelegate.value.submitList(resource.data?.checks, null)
                fragment.paymentAdapterDelegate.value.submitItems(resource.data)
                fragment.deliveryAdapterDelegate.value.submitItems(resource.data)
            }
            ERROR -> {
                fragment.updateButtons(enable = false)
                // An error with no error payload only updates the buttons and shows no dialog.
                resource.error?.let {
                    showErrorDialog(
                        it,
                        fragment.requireContext(),
                        ResultEventHandler(fragment, 1),
                        2
                    )
                }
            }
        }
    }
}
