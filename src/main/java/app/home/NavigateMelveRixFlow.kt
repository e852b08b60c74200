/*
 * Navigates from the home fragment to the orders-on-map destination, then reports an analytics
 * event tagged with the home screen.
 */
package app.home

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment

suspend fun NavigateMelveRixFlow(
    fragment: HomeFragment,
) {
    val window = fragment.findNavController()
    window.navigate(ActionOnlyNavDirections(R.id.action_to_orders_on_map))

    // The event is sent only after navigate returns, so if navigation throws, no event is
    // reported.
    AnalyticsReporter.reportEvent(
        AnalyticsEvent(
            "Нажатие_на_Показать_заказы_на_карте",
            bundleOf(
                "Экран" to "Главный",
            )
        )
    )

    return
}
