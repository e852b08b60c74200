/*
 * Waits for awaitSync to build an analytics event from the fragment, then reports it, so reporting
 * happens only after that wait ends.
 */
package app.main

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.awaitSync
import com.quarovex.saas.ma.ui.profile_edit.ProfileEditFragment

internal class ProfileSyncAction(
    private val fragment: ProfileEditFragment,
) {
    suspend fun run() {
        val event = AnalyticsEvent.awaitSync(fragment)
        AnalyticsReporter.reportEvent(event)
    }
}
