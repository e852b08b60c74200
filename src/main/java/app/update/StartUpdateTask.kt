/*
 * Holds an AppUpdateManager and its AppUpdateInfo as an AppUpdateTask value, adding no methods.
 */
package app.update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateInfo

class StartUpdateTask(
    val appUpdateManager: AppUpdateManager,
    val updateInfo: AppUpdateInfo,
) : AppUpdateTask()
