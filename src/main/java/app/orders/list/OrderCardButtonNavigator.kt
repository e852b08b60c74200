/*
 * Opens the order screen from a card's magnifier button, passing the whole Order plus a label.
 */
package app.orders.list

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.ActionToOrderId

fun OrderListFragment.OrderCardButtonNavigator(order: Order) {
    findNavController().navigate(
        ActionToOrderId(
            order,
            when (order.status.isCompleted) {
                // isCompleted picks the label naming the «Завершенные» (completed) or «Активные»
                // (active) list.
                true -> "Кнопка «Лупа на карточке заказа» из «Завершенные» на экране «Список заказов»"
                false -> "Кнопка «Лупа на карточке заказа» из «Активные» на экране «Список заказов»"
            }
        )
    )
}
