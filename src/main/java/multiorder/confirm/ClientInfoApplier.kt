/*
 * Copies a loaded client into the fragment's client adapter as a ClientInfo; a resource without
 * data leaves the adapter untouched.
 */
package multiorder.confirm

import app.order.ClientInfo
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class ClientInfoApplier(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(resource: Resource<Client?>) {
        resource.data?.let {
            // Email notifications count as wanted only when a notification email is present, so
            // both null and empty give false.
            fragment.clientAdapter.setClient(
                ClientInfo(
                    name = it.name,
                    phone = it.phone,
                    email = it.notificationEmail,
                    wantsEmail = !it.notificationEmail.isNullOrEmpty()
                )
            )
        }
    }
}
