/*
 * Turns a push data map into a stored record and a posted system notification, all on a
 * GlobalScope IO coroutine so that blocking DAO writes and image loads stay off the caller's
 * thread. Tracker pushes leave early. Otherwise the fields are read, the record is replaced in
 * notificationsDao, and a tap intent, an optional bitmap, two custom layouts and the builder are
 * assembled. A group and JSON action buttons are added when present, and the notification is
 * posted only if it is not blocked, which is the only path that can start NotificationShownWorker.
 */
package com.quarovex.saas.ma.notifications

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quarovex.data.valueobject.Notification
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.splash.SplashActivity
import com.quarovex.saas.ma.workers.NotificationShownWorker
import com.quarovex.saas.ma.workers.OrderTrackerWorker
import java.util.concurrent.ExecutionException
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

fun NotificationHandler.sendNotification(context: Service, data: Map<String, String>) {
    GlobalScope.launch(Dispatchers.IO) {
        // Order tracking pushes start the tracker instead of showing a notification
        data["order_id_for_tracker"]?.toLongOrNull()?.let { orderId ->
            OrderTrackerWorker.start(context, orderId)
            return@launch
        }
        val id = data["notification_id"]
        val title = data["title"]
        val message = data["body"]
        var imageUrl = data["image_url_android"]
        val orderId = data["token"]
        val status = data["status_id"]?.toLongOrNull()
        // An explicit deeplink wins even when it is empty. Otherwise a non-empty type builds an
        // address from the base, so type "promo" with id "42" appends "promo/42". An empty or
        // missing type leaves link null.
        val link = data["deeplink"] ?: data["type"]?.takeIf(String::isNotEmpty)?.let { type ->
            buildString {
                append("https://shop.example/")
                append(type)
                data["id"]?.takeIf(String::isNotEmpty)?.let {
                    append("/").append(it)
                }
            }
        }
        val groupName = data["group_name"]
        val buttons = data["buttons"]
        // A missing or empty id gets a random value from 0 up to Int.MAX_VALUE - 1, and that value
        // then serves as record key, notify id and request code.
        val notificationId = id?.takeIf(String::isNotEmpty)?.toInt() ?: Random.nextInt(Int.MAX_VALUE)
        // The record is written before any display check, so it is kept even when the notification
        // is never shown.
        notificationsDao.replace(
            Notification(
                notificationId,
                System.currentTimeMillis(),
                title,
                message,
                link
            )
        )
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("notification_id", notificationId)
            link?.let { setData(Uri.parse(it)) }
        }
        // Using notificationId as the request code keeps taps on different notifications from
        // sharing one PendingIntent; Android 12 and later require the explicit immutable flag.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        val image = imageUrl?.takeIf(String::isNotEmpty)?.let {
            val futureTarget = Glide.with(context).asBitmap().load(imageUrl).downsample(DownsampleStrategy.CENTER_INSIDE).submit(1024, 512)
            try {
                // Blocks until the bitmap is loaded at 1024x512; a failed load leaves image null,
                // and both layouts then hide the image view. A copy is kept, as the request is
                // cleared to give its bitmap back to Glide.
                futureTarget.get().copy(Bitmap.Config.ARGB_8888, false)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                null
            } catch (e: ExecutionException) {
                e.printStackTrace()
                null
            } finally {
                Glide.with(context).clear(futureTarget)
            }
        }
        val packageName = context.packageName
        // The compact and expanded layouts get the same title, message and image state, and the
        // decorated style wraps them in the system header.
        val customContentView = RemoteViews(packageName, R.layout.notification).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.message, message)
            if (image != null) {
                setImageViewBitmap(R.id.image, image)
                setViewVisibility(R.id.image, View.VISIBLE)
            } else {
                setViewVisibility(R.id.image, View.GONE)
            }
        }
        val customBigContentView = RemoteViews(packageName, R.layout.notification_extended).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.message, message)
            if (image != null) {
                setImageViewBitmap(R.id.image, image)
                setViewVisibility(R.id.image, View.VISIBLE)
            } else {
                setViewVisibility(R.id.image, View.GONE)
            }
        }
        val defaultChannelId = context.resources.getString(R.string.default_notification_channel_id)
        val notificationBuilder = NotificationCompat
            .Builder(context, defaultChannelId)
            .setSmallIcon(R.drawable.notification_icon_21)
            .setColor(ContextCompat.getColor(context, R.color.red))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentTitle(title)
            .setContentText(message)
            .setCustomContentView(customContentView)
            .setCustomBigContentView(customBigContentView)
            .setContent(customContentView)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
        // An empty or missing group name leaves the notification ungrouped.
        if (groupName?.isNotEmpty() == true) {
            notificationBuilder.setGroup(groupName)
        }
        // The buttons value is expected to be a JSON array of objects with name and link. Entries
        // failing isValid are skipped, and each action uses icon 0 and a PendingIntent keyed on
        // this notification's id.
        if (buttons?.isNotEmpty() == true) {
            val listType = PushButtonListType().type
            Gson().fromJson<List<PushButton>>(buttons, listType).filter(PushButton::isValid).forEach {
                notificationBuilder.addAction(
                    0,
                    it.name,
                    it.createPendingIntent(context, notificationId)
                )
            }
        }
        val notificationManager = NotificationManagerCompat.from(context)
        val channel = notificationManager.getNotificationChannelCompat(defaultChannelId)
        // A null channel, for example on systems without channels, still counts as allowed. Only
        // app-wide disabling or a channel set to IMPORTANCE_NONE suppresses posting.
        if (notificationManager.areNotificationsEnabled() &&
            (channel == null || channel.importance != NotificationManagerCompat.IMPORTANCE_NONE)
        ) {
            notificationManager.notify(notificationId, notificationBuilder.build())
            // The shown-worker starts only after an actual post, with a non-empty token and a
            // status_id of exactly 5. It receives the handler's context rather than the service
            // parameter.
            if (!orderId.isNullOrEmpty() && status == 5L) {
                NotificationShownWorker.start(this@sendNotification.context, orderId)
            }
        }
    }
}
