package com.quarovex.saas.ma.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.checkout.ApiTask
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.chat.ChatActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import app.di2.WorkerCreator
import java.util.concurrent.TimeUnit

/**
 * Watches the pharmacist chat for unread messages while the chat is not in the foreground: the
 * chat starts it when it pauses and cancels it when it resumes. It asks the chat service (the host
 * that ApiTask sends the client's messages to) for the operator's messages that the chat's client
 * has not answered yet, and tells of them in a notification that opens the chat.
 */
class UnreadChatWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val clientId = inputData.getString(KEY_CLIENT_ID) ?: return Result.success()
        val unread = try {
            withContext(Dispatchers.IO) {
                val request = Request.Builder()
                    .url("${ApiTask.chatHost}/json/v1.0/chat/message/getUnread?client_id=${Uri.encode(clientId)}")
                    .header("X-Token", "YOUR_CHAT_X_TOKEN")
                    .build()
                OkHttpClient().newCall(request).execute().use {
                    if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                    JSONObject(it.body!!.string()).getJSONObject("result").getJSONArray("messages")
                }
            }
        } catch (e: IOException) {
            return Result.retry()
        }
        if (unread.length() == 0) return Result.success()
        val chat = PendingIntent.getActivity(
            applicationContext, 0, Intent(applicationContext, ChatActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.chat_channel_id))
            .setSmallIcon(R.drawable.notification_icon_21)
            .setContentTitle(applicationContext.getString(R.string.title_unread_chat))
            .setContentText(unread.getString(unread.length() - 1))
            .setNumber(unread.length())
            .setAutoCancel(true)
            .setContentIntent(chat)
            .build()
        applicationContext.getSystemService(NotificationManager::class.java).notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "UnreadChatWorker"
        private const val KEY_CLIENT_ID = "client_id"
        private const val NOTIFICATION_ID = 4242

        /** Starts watching for the chat screen [context]: its client, once the chat page has named one. */
        fun start(context: Context) {
            val clientId = (context as? ChatActivity)?.viewModel?.clientId?.value ?: return
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = PeriodicWorkRequest.Builder(UnreadChatWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInputData(workDataOf(KEY_CLIENT_ID to clientId))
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
