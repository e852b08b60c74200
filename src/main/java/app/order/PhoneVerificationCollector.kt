/*
 * Updates the client info holder from phone verification results, ignoring loading and error
 * states.
 */
package app.order

import com.quarovex.data.valueobject.PhoneVerification
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Resource.Status.ERROR
import com.quarovex.data.valueobject.Resource.Status.LOADING
import com.quarovex.data.valueobject.Resource.Status.SUCCESS
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class PhoneVerificationCollector(
    private val fragment: OrderConfirmFragment
) {
    suspend fun emit(value: Resource<PhoneVerification>) {
        when (value.status) {
            LOADING, ERROR -> {}
            SUCCESS -> {
                // This is true only when data is present and isProtekVerified is false; missing
                // data or a null flag gives false.
                fragment.clientInfoHolder.setNeedVerification(
                    value.data?.isProtekVerified?.not() == true
                )
                // A success clears any resend deadline.
                fragment.clientInfoHolder.setResendDeadline(null)
            }
        }
    }
}
