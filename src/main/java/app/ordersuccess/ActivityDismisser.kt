/*
 * Calls openNotificationSettings on the fragment's host activity, then reports the matching
 * analytics event; requireActivity throws when the fragment is detached, so no event is sent then.
 */
package app.ordersuccess

import app.analytics4.notificationSettingsOpened
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.errors.openNotificationSettings
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class ActivityDismisser(
    private val fragment: OrderSuccessFragment
) {

    suspend fun handle() {
        fragment.requireActivity().openNotificationSettings()
        AnalyticsReporter.reportEvent(AnalyticsEvent.notificationSettingsOpened(fragment))
    }

}
