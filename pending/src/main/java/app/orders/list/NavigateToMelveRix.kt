/*
 * Navigates to the orders-on-map destination, then reports an analytics event tagged with the
 * current screen name.
 */
package app.orders.list

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.directions.R

fun OrderListFragment.NavigateToMelveRix() {
    findNavController().navigate(
        ActionOnlyNavDirections(R.id.action_to_orders_on_map)
    )

    // Runs after navigate returns, and the event bundle carries only the screen key.
    AnalyticsReporter.reportEvent(
        AnalyticsEvent(
            "Нажатие_на_Показать_заказы_на_карте",
            bundleOf(
                "Экран" to screenName()
            )
        )
    )
}
