/*
 * Opens the order details destination through the fragment's NavController, passing the order id
 * under the "orderId" argument key that the destination reads.
 */
package melverix

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment

class NavigateToOrderDetailsAction(
    private val fragment: MelveRixFragment,
) {
    suspend fun invoke(order: Order) {
        fragment
            .findNavController()
            .navigate(
                R.id.order_details,
                bundleOf(Pair("orderId", order.id)),
            )
    }
}
