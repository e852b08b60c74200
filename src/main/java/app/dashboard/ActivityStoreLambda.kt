/*
 * Returns the dashboard activity's view-model store when mode is 0, and its default creation
 * extras otherwise.
 */
package app.dashboard

import com.quarovex.saas.ma.ui.dashboard.DashboardActivity

class ActivityStoreLambda(private val activity: DashboardActivity, private val mode: Int) :
    () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
