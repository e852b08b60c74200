package app.navigation

import app.update.CompleteUpdateTask
import app.crash.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [CompleteUpdateTask.completeUpdate2], then [SettingsResetAction] on IO.
 * A failure in either step is reported to [ErrorReporter]; a failure in the
 * first step skips the second.
 */
internal class StartupSyncTask(
    private val syncSource: CompleteUpdateTask,
    private val repository: NavigationViewModel
) {
    suspend operator fun invoke() {
        try {
            syncSource.completeUpdate2()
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
