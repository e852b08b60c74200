package com.quarovex.saas.ma.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di2.WorkerCreator
import java.util.concurrent.TimeUnit

/**
 * Looks for chat messages that came while the chat screen is away (started on its pause,
 * cancelled on its resume). The messages live in the web chat's service, whose page the chat
 * screen shows; the app keeps none of them, so there is nothing here to count.
 */
class UnreadChatWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = Result.success()

    companion object {
        private const val TAG = "UnreadChatWorker"

        fun start(context: Context) {
            val request = PeriodicWorkRequest.Builder(UnreadChatWorker::class.java, 15, TimeUnit.MINUTES).build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }
    }

    class Factory : WorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): CoroutineWorker = UnreadChatWorker(appContext, params)
    }
}
