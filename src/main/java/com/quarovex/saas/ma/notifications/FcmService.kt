/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the shared NotificationHandler
 * code. AndroidInjection fills the three lateinit dependencies in onCreate, before any callback
 * can read them. Message data maps go to sendNotification. A refreshed token is stored through
 * pushTokenDao and then registered through clientRepository, tagged with the FCM type id.
 */
package com.quarovex.saas.ma.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quarovex.data.valueobject.PushToken
import app.dao.NotificationDao
import app.dao.PushTokenDao
import dagger.android.AndroidInjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.checkout.SessionRepository

class FcmService : FirebaseMessagingService(), NotificationHandler {
    override val context = this

    override val type = NotificationHandler.NotificationServiceType.FCM

    override lateinit var clientRepository: SessionRepository

    override lateinit var pushTokenDao: PushTokenDao

    override lateinit var notificationsDao: NotificationDao

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(this, remoteMessage.data)
    }

    override fun onNewToken(pushToken: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception is swallowed, and if storing the token throws, registration is skipped
            // for that token.
            runCatching {
                pushTokenDao.putTokenAndDelete(PushToken(pushToken, type.id))
                clientRepository.registerDevice(pushToken, type.id)
            }
        }
    }
}
