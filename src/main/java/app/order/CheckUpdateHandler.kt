/*
 * Suspend callback that shows each Resource state of the check on the order confirmation screen.
 * Buttons get true while loading and false once a result or error arrives. On success the Check
 * goes to the header, summary, loyalty warning and item list, and on error a dialog is shown.
 */
package app.order

import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class CheckUpdateHandler(
    private val fragment: OrderConfirmFragment
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.updateButtons(true)
            }
            Resource.Status.SUCCESS -> {
                fragment.updateButtons(false)
                // data is cast to a nullable Check, so a SUCCESS without data passes null to every
                // one of these targets.
                fragment.header.setItem(resource.data as Check?)
                fragment.summary.setItem(resource.data as Check?)
                fragment.clientInfoHolder.warning = (resource.data as Check?)?.loyaltyWarning
                fragment.items.submitItems((resource.data as Check?)?.positiveItems, null)
            }
            Resource.Status.ERROR -> {
                fragment.updateButtons(false)
                resource.error?.showErrorDialog(fragment.requireContext())
            }
        }
    }
}
