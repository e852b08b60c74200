/*
 * Drives the progress indicator from a resource's status, and on success leaves the screen by
 * popping the back stack.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class ResourceStatusHandler(private val orderDetailFragment: OrderDetailFragment) {
    fun invoke(resource: Resource<Any?>) {
        when (resource.status) {
            Status.LOADING -> {
                orderDetailFragment.progressAdapter.showLoading()
            }
            Status.SUCCESS -> {
                orderDetailFragment.progressAdapter.hide()
                // The progress indicator is hidden before navigating away.
                orderDetailFragment.findNavController().popBackStack()
            }
            Status.ERROR -> {
                orderDetailFragment.progressAdapter.hide()
                val error = resource.error
                // With a null error, the only visible effect is that the progress indicator is
                // hidden.
                if (error != null) {
                    error.showErrorDialog(orderDetailFragment.requireContext())
                }
            }
        }
    }
}
