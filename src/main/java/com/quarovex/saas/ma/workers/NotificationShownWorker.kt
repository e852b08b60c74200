/*
 * Tells OrderRepository in the background that the notification for one token was shown, once a
 * network connection exists. start puts the token into the input data and enqueues an expedited
 * request. doWork reads the token back and calls the repository on the IO dispatcher, retrying on
 * errors until it passes the attempt cap. getForegroundInfo supplies the notification WorkManager
 * can show while the expedited job runs as foreground work. Factory injects the repository into
 * each worker.
 */
package com.quarovex.saas.ma.workers

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quarovex.saas.directions.R
import app.di2.WorkerCreator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorReporter
import app.checkout.OrderRepository

class NotificationShownWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ordersRepository: OrderRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(
            applicationContext,
            applicationContext.resources.getString(R.string.worker_channel_id)
        ).apply {
            setSmallIcon(R.drawable.notification_icon_21)
            setColor(ContextCompat.getColor(applicationContext, R.color.red))
            setContentTitle(applicationContext.resources.getString(R.string.loading))
        }

        // The notification id is fixed at 42, so every run of this worker uses the same
        // notification slot.
        return ForegroundInfo(42, notification.build())
    }

    override suspend fun doWork(): Result {
        // The count starts at 0, so the repository is called at most 11 times, and a run at count
        // 11 fails at once.
        if (runAttemptCount > MAX_ATTEMPT_COUNT) {
            return Result.failure()
        }

        // Retrying cannot supply a missing token, so the job fails permanently instead of
        // retrying.
        val token = inputData.getString(EXTRA_TOKEN) ?: return Result.failure()
        return withContext(Dispatchers.IO) {
            try {
                ordersRepository.notificationShown(token)
                Result.success()
            } catch (e: Throwable) {
                // Each failed attempt is reported before the retry, so one job can produce up to
                // 11 reports.
                ErrorReporter.getInstance().report(e)
                Result.retry()
            }
        }
    }

    companion object {
        private const val MAX_ATTEMPT_COUNT = 10
        private const val EXTRA_TOKEN = "extra_token"

        fun start(context: Context, token: String) {
            val data = Data.Builder().apply {
                Pair(EXTRA_TOKEN, token).let { (k, v) -> putString(k, v) }
            }.build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(NotificationShownWorker::class.java)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            // This is a plain enqueue, not unique work, so calling start twice with the same token
            // queues two independent requests.
            WorkManager.getInstance(context)
                .enqueue(request)
        }
    }

    class Factory(private val ordersRepository: OrderRepository) : WorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): CoroutineWorker {
            return NotificationShownWorker(
                appContext,
                params,
                ordersRepository
            )
        }
    }
}
