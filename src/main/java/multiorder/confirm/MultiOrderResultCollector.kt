/*
 * Maps each state of a multi-order request onto the fragment. Loading calls
 * updateConfirmVisibility(true), and an error calls it with false and shows the error dialog.
 * Success with data navigates to the success screen, passing the result, the STORE order type and
 * the previous order id from the arguments.
 */
package multiorder.confirm

import androidx.navigation.fragment.findNavController
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.MultiOrderingResult
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status.ERROR
import com.quarovex.data.valueobject.Resource.Status.LOADING
import com.quarovex.data.valueobject.Resource.Status.SUCCESS
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class MultiOrderResultCollector(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(resource: Resource<MultiOrderingResult?>) {
        when (resource.status) {
            // When success carries no data, the elvis branch calls updateConfirmVisibility(false)
            // instead of navigating.
            SUCCESS -> resource.data?.let { result ->
                fragment.findNavController().navigate(
                    ActionToSuccessDirections(
                        result,
                        OrderType.STORE,
                        fragment.args.prevOrderId
                    )
                )
            } ?: fragment.updateConfirmVisibility(false)

            ERROR -> {
                fragment.updateConfirmVisibility(false)
                // A null error only updates visibility; no dialog is shown.
                resource.error?.let { it.showErrorDialog(fragment.requireContext()) }
            }

            LOADING -> fragment.updateConfirmVisibility(true)
        }
    }
}
