/*
 * Navigates with the value returned by getStatus on the ordering result when it is non-null, using
 * the fragment's nav controller, then reports a service-click event either way.
 */
package app.ordersuccess

import app.analytics4.serviceClick
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class ServiceActionHandler(
    private val fragment: OrderSuccessFragment
) {

    suspend fun handle() {
        fragment.args.orderingResult.getStatus()?.navigateWithDefaultSource(fragment.findNavController())
        AnalyticsReporter.reportEvent(AnalyticsEvent.serviceClick(fragment))
    }

}
