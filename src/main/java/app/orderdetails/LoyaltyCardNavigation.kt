/*
 * Opens, through the fragment's navigation controller, the destination built from the given order
 * plus a fixed source label string.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.ActionToOrderId
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class LoyaltyCardNavigation(private val orderDetailFragment: OrderDetailFragment) {
    fun invoke(order: Order) {
        orderDetailFragment.findNavController().navigate(
            ActionToOrderId(
                order,
                "Кнопка «Лупа на карточке заказа» на экране «Детальная заказа»"
            )
        )
    }
}
