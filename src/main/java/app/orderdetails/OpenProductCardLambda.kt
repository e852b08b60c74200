/*
 * Opens the product card for a tapped order item by navigating to the product deep-link
 * destination built from the item's id, with null as the second argument and a fixed text label.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.saas.directions.DirectionsFactory
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

internal class OpenProductCardLambda(private val fragment: OrderDetailFragment) {

    suspend operator fun invoke(it: OrderItem) {
        fragment.findNavController()
            .navigate(
                DirectionsFactory.actionToDeeplinkProduct(
                    it.id,
                    null,
                    "Карточка товара на экране «Список заказов» в состоянии «Товары»",
                )
            )
    }
}
