/*
 * A suspend callback that reports a share event with the given source and then shares the current
 * order's link through the activity, titled with the share_order string.
 */
package app.orderdetails

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.shareOrderEvent
import app.errors.shareText
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment
import kotlinx.coroutines.CoroutineScope

class ShareOrderLambda(private val fragment: OrderDetailFragment, private val source: String) :  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Returns quietly when the order state holds no data or the order has no link, so no analytics
    // event is sent in those cases.
    val order = (fragment.viewModel.orderState.value as Resource<*>).data as Order? ?: return
    val url = order.linkUrl ?: return
    val event = AnalyticsEvent.shareOrderEvent(fragment, source)
    AnalyticsReporter.reportEvent(event)
    fragment.requireActivity().shareText(url, fragment.getString(R.string.share_order))
  }

}
