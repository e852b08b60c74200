/*
 * Navigates to the order details destination through ActionToOrderDetailsDirections, passing a
 * fixed Russian label string.
 */
package app.home

import androidx.navigation.fragment.findNavController
import app.orderid.ActionToOrderDetailsDirections
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.ma.ui.home.HomeFragment

class NavigateOrderPromptLambda(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(order: Order) {
        val navController = fragment.findNavController()
        // Unlike NavigateOrderDetailsLambda, only the order's id goes to the destination, not the
        // Order object.
        val args = ActionToOrderDetailsDirections(
            order.id,
            "Кнопка «Лупа на карточке заказа» на экране «Главный»"
        )
        navController.navigate(args)
    }
}
