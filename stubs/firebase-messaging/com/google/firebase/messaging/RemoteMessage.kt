// Stand-in for Firebase Cloud Messaging's message (firebase-messaging is not served): the payload's
// string pairs, read from the message's bundle.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().associateWith { bundle.getString(it).orEmpty() }
}
