package app.ordercancel

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment

/** Reports the cancel button click and posts the cancel request to the view model. */
suspend fun submitCancel(fragment: OrderCancelFragment) {
    val reasonText = OrderCancelFragment.buildReasonText(fragment)
    val eventName = "Кнопка"
    val buttonEvent = AnalyticsEvent.create(fragment, eventName, reasonText)
    AnalyticsReporter.reportEvent(buttonEvent)
    val viewModel = fragment.getViewModel()
    val orderId = fragment.getNavArgs().orderId
    val title = OrderCancelFragment.buildReasonText(fragment)
    // Posting the order id starts the cancel request through the view model's switchMap. postValue
    // delivers both values later on the main thread.
    viewModel.orderIdTrigger.postValue(orderId)
    viewModel.titleLiveData.postValue(title)
}
