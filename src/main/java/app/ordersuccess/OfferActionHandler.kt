/*
 * Navigates to the route link of the ordering result's offer when both the offer and its link are
 * non-null, then reports an offer-click analytics event whether or not navigation happened.
 */
package app.ordersuccess

import app.analytics4.offerClick
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.errors.navigateWithDefaultSource
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class OfferActionHandler(
    private val fragment: OrderSuccessFragment
) {

    suspend fun handle() {
        fragment.args.orderingResult.offer
            ?.routeLink
            ?.navigateWithDefaultSource(fragment.findNavController())
        AnalyticsReporter.reportEvent(AnalyticsEvent.offerClick(fragment))
    }

}
