package app.navigation

import androidx.fragment.app.FragmentActivity
import app.common.ActivityPermissionHelper
import app.util3.ActivityParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [ActivityPermissionHelper.ensure], then [RefreshAction] on IO.
 * Failures are ignored; a failure in the first step skips the second.
 */
internal class ActivityInitTask(
    private val repository: NavigationViewModel,
    private val activity: FragmentActivity,
    private val navigation: ActivityParams
) {
    suspend operator fun invoke() {
        try {
            ActivityPermissionHelper.ensure(repository.locationClient, activity, navigation)
        } catch (t: Throwable) {
            // If the permission step fails, the refresh is skipped and the error is dropped.
            return
        }
        try {
            // Refresh runs on IO; its failure is caught, so invoke never throws.
            withContext(Dispatchers.IO) {
                RefreshAction(repository).invoke()
            }
        } catch (t: Throwable) {
            // Ignored.
        }
    }
}
