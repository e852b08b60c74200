/*
 * Reports one analytics event built from the order success fragment. The scope argument is unused,
 * so the report runs in the caller's coroutine.
 */
package app.ordersuccess

import app.analytics4.fromFragment
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment
import kotlinx.coroutines.CoroutineScope

class LoadOrderCoroutine(
    private val fragment: OrderSuccessFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        AnalyticsReporter.reportEvent(AnalyticsEvent.fromFragment(fragment))
    }
}
