/*
 * Maps an update stage to Unit only for a StartUpdateTask and to null otherwise.
 */
package app.home

import app.update.AppUpdateTask
import app.update.StartUpdateTask

class LoadingStateFilter : suspend (AppUpdateTask) -> Unit? {

    override suspend fun invoke(stage: AppUpdateTask): Unit? =
        if (stage is StartUpdateTask) Unit else null
}
