package app.update

import updatemanager.DataStore2
import updatemanager.UpdateInfo

/**
 * Carries the manager and the update info; it defines no behavior of its own.
 */
class StartUpdateTask(
    val appUpdateManager: DataStore2,
    val updateInfo: UpdateInfo,
) : AppUpdateTask()
