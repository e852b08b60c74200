/*
 * Builds an analytics event for the fragment with a fixed label and reports it through
 * AnalyticsReporter.
 */
package cart.items

import app.analytics4.create
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.items_cart.CartFragment

internal suspend fun CartHeaderLoader(fragment: CartFragment) {
    val event = AnalyticsEvent.create(fragment, "Шэринг в заголовке")
    AnalyticsReporter.reportEvent(event)
}
