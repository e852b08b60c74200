/*
 * Menu action that reports an analytics event, then opens the orders destination on its items tab.
 */
package app.menu

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.directions.ActionToOrders
import com.quarovex.saas.ma.ui.menu.MenuFragment

class PurchasedItemsTabLoader(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
        val eventParams = mapOf("Название" to "Купленные товары")

        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, eventParams))

        // This shares ActionToOrders and the source label with OrdersTabLoader; the tab argument
        // "items" is what tells the two apart.
        menuFragment.findNavController()
            .navigate(ActionToOrders(tab = "items", source = "Пункт из списка на экране «Меню»"))
    }
}
