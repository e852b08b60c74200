/*
 * Opens order details for a tapped card, passing only the order id and a label.
 */
package app.orders.list

import androidx.navigation.fragment.findNavController
import app.orderid.ActionToOrderDetailsDirections
import com.quarovex.data.valueobject.Order

fun OrderListFragment.OrderCardNavigator(order: Order) {
    findNavController().navigate(
        ActionToOrderDetailsDirections(
            order.id,
            when (order.status.isCompleted) {
                // The label names the completed or active list, depending on
                // order.status.isCompleted.
                true -> "Карточка заказа из «Завершенные» на экране «Список заказов»"
                false -> "Карточка заказа из «Активные» на экране «Список заказов»"
            }
        )
    )
}
