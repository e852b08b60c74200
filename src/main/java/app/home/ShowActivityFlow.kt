/*
 * Opens notification settings through the home fragment's activity.
 */
package app.home

import com.quarovex.saas.ma.ui.home.HomeFragment
import app.errors.openNotificationSettings

private suspend fun ShowActivityFlow(
    fragment: HomeFragment,
) {
    // Throws if the fragment is detached.
    val model = fragment.requireActivity()
    model.openNotificationSettings()
    return
}
