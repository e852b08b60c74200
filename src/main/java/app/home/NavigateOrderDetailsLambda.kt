/*
 * Navigates from the fragment to the order destination through ActionToOrderId, passing the whole
 * Order and a fixed Russian label string.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.ActionToOrderId
import com.quarovex.saas.ma.ui.home.HomeFragment

class NavigateOrderDetailsLambda(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(order: Order) {
        val navController = fragment.findNavController()
        // The label matches the one NavigateOrderPromptLambda sends.
        val action = ActionToOrderId(
            order,
            "Кнопка «Лупа на карточке заказа» на экране «Главный»"
        )
        navController.navigate(action)
    }
}
