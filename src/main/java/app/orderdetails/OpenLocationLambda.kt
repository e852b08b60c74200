/*
 * Reports an open-map analytics event for the fragment, then opens the order's store coordinates
 * in a map.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.openMapEvent
import app.errors.openMap
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OpenLocationLambda(private val fragment: OrderDetailFragment) :  suspend (Order) -> Unit {

  override suspend fun invoke(order: Order) {
    val event = AnalyticsEvent.openMapEvent(fragment)
    AnalyticsReporter.reportEvent(event)
    // The event is reported even when the store has no point; in that case no map is opened.
    val latLng = order.store.point ?: return
    fragment.requireContext().openMap(latLng.latitude.value, latLng.longitude.value)
  }

}
