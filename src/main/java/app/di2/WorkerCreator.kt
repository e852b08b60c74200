package app.di2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its dependencies; MapWorkerFactory keeps one per worker class.
 */
interface WorkerCreator {
    fun create(appContext: Context, params: WorkerParameters): ListenableWorker
}
