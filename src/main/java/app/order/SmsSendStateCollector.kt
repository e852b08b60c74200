/*
 * Drives the order confirmation screen from the SMS sending state. updateButtons gets true while
 * loading and false otherwise; success sets a resend deadline, and an error either drops the
 * verification requirement or shows an error dialog.
 */
package app.order

import app.common.parseApiError
import app.errors.showErrorDialog
import com.quarovex.data.api.models.Session
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status.ERROR
import com.quarovex.data.valueobject.Resource.Status.LOADING
import com.quarovex.data.valueobject.Resource.Status.SUCCESS
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class SmsSendStateCollector(
    private val fragment: OrderConfirmFragment
) {
    suspend fun emit(it: Resource<Session>) {
        when (it.status) {
            LOADING -> fragment.updateButtons(true)

            SUCCESS -> {
                fragment.updateButtons(false)
                // The deadline is in epoch milliseconds: a timeout of 60 gives now plus 60000, and
                // with no session it is 0.
                fragment.clientInfoHolder.setResendDeadline(
                    it.data?.let { session -> session.timeout * 1000L + System.currentTimeMillis() }
                        ?: 0L
                )
            }

            ERROR -> {
                fragment.updateButtons(false)

                // An API error carrying skip_sms turns verification off instead of being reported.
                if (it.error?.parseApiError()?.hasError("skip_sms") == true) {
                    fragment.clientInfoHolder.setNeedVerification(false)
                } else {
                    it.error?.let {
                        it.showErrorDialog(fragment.requireContext())
                    }
                }
            }
        }
    }
}
