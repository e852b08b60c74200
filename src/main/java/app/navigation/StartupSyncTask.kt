package app.navigation

import com.google.android.play.core.ktx.AppUpdateResult
import app.logging.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [AppUpdateResult.Downloaded.completeUpdate], then [SettingsResetAction] on IO.
 * A failure in either step is reported to [ErrorReporter]; a failure in the
 * first step skips the second.
 */
internal class StartupSyncTask(
    private val downloadedUpdate: AppUpdateResult.Downloaded,
    private val repository: NavigationViewModel
) {
    suspend operator fun invoke() {
        try {
            downloadedUpdate.completeUpdate()
        } catch (t: Throwable) {
            ErrorReporter.instance.report(t)
            // Returning here keeps the preferences reset from running after a failed update.
            return
        }
        try {
            // The DataStore edit runs on IO; its failure is reported, not rethrown.
            withContext(Dispatchers.IO) {
                SettingsResetAction(repository).invoke()
            }
        } catch (t: Throwable) {
            ErrorReporter.instance.report(t)
        }
    }
}
