/*
 * Supplies a value for the notifications screen chosen by index: 0 returns the fragment's
 * view-model factory, and any other index builds a full-height state section with the loading
 * text, empty image and empty-state title and message.
 */
package notifications.section

import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.notifications.NotificationsFragment
import app.items.StateSection
import app.items.StateTexts

class NotificationsStateFactory(
    private val fragment: NotificationsFragment,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> fragment.viewModelFactory
        else -> StateSection(StateTexts().apply {
            fillHeight = true
            setLoadMessage(fragment.getString(AppResources.string.loading_notifications))
            emptyImageRes = AppResources.drawable.empty_notifications
            setEmptyTitle(fragment.getString(AppResources.string.label_empty_notifications_title))
            setEmptyMessage(fragment.getString(AppResources.string.label_empty_notifications_message))
        })
    }
}
