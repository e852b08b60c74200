// Stand-in for Huawei Push Kit's service base (com.huawei.hms:push is not served): the app's service
// subclasses it; messages and tokens reach it through these two callbacks.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class HmsMessageService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
