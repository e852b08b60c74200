/*
 * Opens the orders destination on its items tab from the home fragment.
 */
package app.home

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.ActionToOrders
import com.quarovex.saas.ma.ui.home.HomeFragment

private suspend fun NavigateItemsTabFlow(fragment: HomeFragment) {
    val navDirection = fragment.findNavController()
    // The label records that the navigation came from the "See all" button in the "Already
    // ordered" block of the home screen.
    navDirection.navigate(
        ActionToOrders(
            tab = "items",
            "Кнопка «Смотреть все» из «Уже заказывали» на экране «Главный»"
        )
    )
    return
}
