/*
 * Suspend callback that reacts to the Resource state of the confirmation request. Success ends
 * with the client no longer needing verification. One specific API error ends the same way, and
 * any other error shows a dialog.
 */
package app.order

import app.common.parseApiError
import app.errors.showErrorDialog
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class ConfirmStatusHandler(
    private val fragment: OrderConfirmFragment
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                fragment.updateButtons(true)
            }
            Resource.Status.ERROR -> {
                fragment.updateButtons(false)
                // An error whose parsed API error has the code skip_sms is handled like success. A
                // missing or unparsable error yields false and falls through to the dialog.
                val hasSkipSms = resource.error?.parseApiError()?.hasCode("skip_sms") ?: false
                if (hasSkipSms){
                    fragment.clientInfoHolder.setNeedVerification(false)
                } else {
                    resource.error?.showErrorDialog(fragment.requireContext())
                }
            }
            Resource.Status.SUCCESS -> {
                fragment.updateButtons(false)
                fragment.clientInfoHolder.setNeedVerification(false)
            }
        }
    }
}
