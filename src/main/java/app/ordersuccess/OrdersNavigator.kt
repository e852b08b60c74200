/*
 * Navigates along the action_to_orders action using directions with no arguments, then reports an
 * orders-opened event; navigate throws if the current destination lacks that action, so no event
 * follows.
 */
package app.ordersuccess

import app.analytics4.ordersOpened
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class OrdersNavigator(private val fragment: OrderSuccessFragment) {

    suspend   fun handle() {
        fragment.findNavController().navigate(ActionOnlyNavDirections(AppResources.id.action_to_orders))
        AnalyticsReporter.reportEvent(AnalyticsEvent.ordersOpened(fragment))
    }

}
