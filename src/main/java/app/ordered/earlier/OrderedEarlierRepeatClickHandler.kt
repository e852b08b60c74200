/*
 * Navigates to the order-id destination with the full selected footer order.
 */
package app.ordered.earlier

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.ActionToOrderId
import com.quarovex.saas.ma.ui.ordered_earlier.OrderedEarlierFragment

class OrderedEarlierRepeatClickHandler(
    private val fragment: OrderedEarlierFragment
) : suspend (Order) -> Unit {

    override suspend fun invoke(order: Order) {
        // The second argument is a fixed label naming the source button and screen.
        fragment.findNavController()
            .navigate(ActionToOrderId(order, "Кнопка «Лупа на карточке заказа» на экране «Вы покупали»"))
    }
}
