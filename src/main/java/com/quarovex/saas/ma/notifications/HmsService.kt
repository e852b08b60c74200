/*
 * Receives Huawei Mobile Services push callbacks and feeds them into the same NotificationHandler
 * flow as the Firebase service. Injection in onCreate must run before the lateinit DAOs and
 * repository are used. Incoming dataOfMap goes to sendNotification, and a new token is saved and
 * registered under the HMS type id.
 */
package com.quarovex.saas.ma.notifications

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.quarovex.data.valueobject.PushToken
import app.dao.NotificationDao
import app.dao.PushTokenDao
import dagger.android.AndroidInjection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.checkout.SessionRepository

class HmsService : HmsMessageService(), NotificationHandler {
    override val context = this

    override val type = NotificationHandler.NotificationServiceType.HMS

    override lateinit var clientRepository: SessionRepository

    override lateinit var pushTokenDao: PushTokenDao

    override lateinit var notificationsDao: NotificationDao

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        sendNotification(this, remoteMessage.dataOfMap)
    }

    override fun onNewToken(pushToken: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Failures are swallowed, and registration runs only after the token was stored
            // without error.
            runCatching {
                pushTokenDao.putTokenAndDelete(PushToken(pushToken, type.id))
                clientRepository.registerDevice(pushToken, type.id)
            }
        }
    }
}
