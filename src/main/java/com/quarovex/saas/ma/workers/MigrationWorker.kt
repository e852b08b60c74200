/*
 * Runs one background job that calls registerInstall on the injected DeviceRegistrar once a
 * network connection is available. The job retries on any thrown error until it passes the attempt
 * cap. The companion start method enqueues the job as unique work. Factory hands the shared
 * registrar to each worker it builds.
 */
package com.quarovex.saas.ma.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di2.WorkerCreator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.checkout.DeviceRegistrar

class MigrationWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val appRepository: DeviceRegistrar
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so counts 0 through 10 call the registrar and a run at
        // count 11 fails without trying again.
        if (runAttemptCount > MAX_ATTEMPT_COUNT) {
            return Result.failure()
        }

        return withContext(Dispatchers.IO) {
            try {
                appRepository.registerInstall()
                Result.success()
            } catch (e: Throwable) {
                // Errors are not reported here; a retry reschedules the run using the backoff set
                // in start.
                Result.retry()
            }
        }
    }

    companion object {
        private const val MAX_ATTEMPT_COUNT = 10
        private const val TAG = "MigrationWorker"

        fun start(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // With exponential backoff, the wait roughly doubles after each retry, starting from
            // the initial delay.
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(MigrationWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()

            // Only one migration may be queued at a time; an existing one is kept
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.KEEP,
                    request
                )
        }
    }

    class Factory(private val appRepository: DeviceRegistrar) : WorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): CoroutineWorker {
            return MigrationWorker(appContext, params, appRepository)
        }
    }
}
