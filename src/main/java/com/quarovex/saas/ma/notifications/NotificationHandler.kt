package com.quarovex.saas.ma.notifications

import android.app.Service
import app.checkout.SessionRepository
import app.dao.NotificationDao
import app.dao.PushTokenDao

/**
 * What a push service hands to sendNotification: itself, its push provider and the stores it
 * saves tokens and notifications in.
 */
interface NotificationHandler {
    val context: Service

    val type: NotificationServiceType

    var clientRepository: SessionRepository

    var pushTokenDao: PushTokenDao

    var notificationsDao: NotificationDao

    /**
     * The push provider; id is the vendor id the server and the push_token table know it by.
     */
    enum class NotificationServiceType(val id: Int) {
        FCM(1),
        HMS(2)
    }
}
