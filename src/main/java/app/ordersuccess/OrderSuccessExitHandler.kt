/*
 * Closes the order-success screen. When no previous order id was passed, it queries the cart
 * quantity on the IO dispatcher and pops back if items remain. Otherwise, and always when
 * prevOrderId is set, it navigates home. A screen-close event is reported after navigating.
 */
package app.ordersuccess

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderSuccessExitHandler(private val fragment: OrderSuccessFragment) {

    suspend fun handle() {
        val hasItems = run {
            // Example: prevOrderId 42 skips the query and goes home, while -1 with a quantity of 3
            // pops back.
            if (fragment.args.prevOrderId == -1L) {
                val viewModel = fragment.viewModel
                withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) {
                    ItemsCountChecker(viewModel).hasItems()
                }
            } else false
        }
        if (hasItems) {
            fragment.findNavController().popBackStack()
        } else {
            fragment.findNavController().navigate(ActionOnlyNavDirections(AppResources.id.action_to_home))
        }
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
                "Закрытие_экрана",
                bundleOf(Pair("Экран", "Успешно оформленный заказ"))
            )
        )
    }

}
