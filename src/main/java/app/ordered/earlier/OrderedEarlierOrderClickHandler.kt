/*
 * Navigates to the order details screen for a clicked footer order, passing only the order's id.
 */
package app.ordered.earlier

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.ActionToOrderDetails
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment

class OrderedEarlierOrderClickHandler(
    private val fragment: OrderedEarlierFragment
) : suspend (Order) -> Unit {

    override suspend fun invoke(order: Order) {
        fragment.findNavController()
            .navigate(ActionToOrderDetails(order.id))
    }
}
