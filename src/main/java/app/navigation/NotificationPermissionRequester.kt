/*
 * Asks for the post-notifications permission through the activity's launcher whenever the activity
 * reports that the permission is still needed.
 */
package app.navigation

import android.Manifest
import app.errors.needsNotificationPermission
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

suspend fun NotificationPermissionRequester(
    activity: NavigationActivity,
    enabled: Boolean
) {
    if (activity.needsNotificationPermission) {
        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
