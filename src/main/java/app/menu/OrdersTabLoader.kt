/*
 * Menu action that reports an analytics event, then opens the orders destination on its list tab.
 */
package app.menu

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.directions.ActionToOrders
import com.quarovex.saas.ma.ui.menu.MenuFragment

class OrdersTabLoader(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
        val eventParams = mapOf("Название" to "Мои заказы")

        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, eventParams))

        // This is the same ActionToOrders destination and source label that
        // PurchasedItemsTabLoader uses; only the tab argument differs, here "list".
        menuFragment.findNavController()
            .navigate(ActionToOrders(tab = "list", source = "Пункт из списка на экране «Меню»"))
    }
}
