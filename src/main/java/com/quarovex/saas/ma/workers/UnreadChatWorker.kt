package com.quarovex.saas.ma.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di2.WorkerCreator
import java.util.concurrent.TimeUnit

/**
 * Watches the pharmacist chat for unread messages while the chat is not in the foreground: the
 * chat starts it when it pauses and cancels it when it resumes. The chat's messages live in the
 * web-chat service, which can't be had here (its view is a stand-in that loads no chat page), so a
 * run finds no unread message to tell of.
 */
class UnreadChatWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = Result.success()

    companion object {
        private const val WORK_NAME = "UnreadChatWorker"

        fun start(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = PeriodicWorkRequest.Builder(UnreadChatWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }

    class Factory : WorkerCreator {
        override fun create(appContext: Context, params: WorkerParameters): CoroutineWorker {
            return UnreadChatWorker(appContext, params)
        }
    }
}
