/*
 * Models one notification action button parsed by Gson and turns it into a one-shot PendingIntent
 * that opens SplashActivity at the button's link.
 */
package com.quarovex.saas.ma.notifications

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.google.gson.annotations.SerializedName
import com.quarovex.saas.ma.ui.splash.SplashActivity

class PushButton(
    @SerializedName("name")
    var name: String,
    @SerializedName("link")
    private var link: String
) {

    fun isValid() = name.isNotEmpty() && link.isNotEmpty()

    /**
     * The request code hashes the id, name and link, so each button of a notification gets its own
     * PendingIntent; Android 12 and later require a mutability flag.
     */
    fun createPendingIntent(context: Service, id: Int): PendingIntent = PendingIntent.getActivity(
        context, "$id:$name:$link".hashCode(),
        Intent(context, SplashActivity::class.java).apply {
            putExtra("notification_id", id)
            data = Uri.parse(link)
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
    )
}
