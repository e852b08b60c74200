package app.ordercancel

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.ma.ui.order_cancel.OrderCancelFragment

/** Reports the cancel button click and posts the cancel request to the view model. */
suspend fun submitCancel(fragment: OrderCancelFragment) {
    val reasonText = fragment.buildReasonText()
    val eventName = "Кнопка"
    val buttonEvent = AnalyticsEvent.create(fragment, eventName, reasonText)
    AnalyticsReporter.reportEvent(buttonEvent)
    val viewModel = fragment.viewModel
    val orderId = fragment.args.orderId
    val title = fragment.buildReasonText()
    // Posting the order id starts the cancel request through the view model's switchMap. postValue
    // delivers both values later on the main thread.
    viewModel.titleLiveData.postValue(title)
    viewModel.orderIdTrigger.postValue(orderId)
}
