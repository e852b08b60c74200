/*
 * Maps a Resource's status to actionsDelegate visibility and shows an error dialog on failure.
 */
package app.orders.list

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource

fun OrderListFragment.ResourceStatusHandler(resource: Resource<*>) =
    when (resource.status) {
        Resource.Status.SUCCESS -> {
            // Only SUCCESS passes true as the first flag, and every branch passes false as the
            // second.
            actionsDelegate.setShown(true, false)
        }
        Resource.Status.LOADING -> {
            actionsDelegate.setShown(false, false)
        }
        Resource.Status.ERROR -> {
            actionsDelegate.setShown(false, false)
            resource.error?.showErrorDialog(requireContext())
        }
    }
