package app.order

import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class ClientInfoCollector(
    private val fragment: OrderConfirmFragment
) {
    suspend fun emit(value: Pair<Resource<Client>, Boolean?>) {
        val (clientRescource, hasChatMessages) = value
        // Without loaded data nothing is set, so the holder keeps its previous client. A null email
        // flag counts as no email wanted.
        clientRescource.data?.let { client ->
            fragment.clientInfoHolder.setClient(
                ClientInfo(
                    name = client.name,
                    phone = client.phone,
                    email = client.notificationEmail,
                    wantsEmail = hasChatMessages == true
                )
            )
        }
    }
}
