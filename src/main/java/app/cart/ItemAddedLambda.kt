/*
 * Handles a favorite toggle. It logs a favorite analytics event with the item's flag and requests
 * the notification permission when favoriting on a device that needs it. It then hands the item to
 * the adapter's toggleItem.
 */
package app.cart

import android.Manifest
import app.analytics4.AnalyticsEvent
import app.analytics4.favoriteEvent
import app.analytics4.AnalyticsReporter
import app.errors.needsNotificationPermission
import com.quarovex.data.valueobject.Item

class ItemAddedLambda(
    private val fragment: BaseCartFragment
) {
    suspend operator fun invoke(item: Item) {
        AnalyticsReporter.reportEvent(
            AnalyticsEvent.favoriteEvent(
                fragment,
                item.isFavorite,
                item.source?.title,
                item.toAnalyticsMap()
            )
        )
        if (item.isFavorite && fragment.requireContext().needsNotificationPermission) {
            fragment.permissionLauncher2.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        fragment.createAdapter().toggleItem(item)
    }
}
