// Stand-in for Huawei Push Kit's message (com.huawei.hms:push is not served): the payload's string
// pairs, read from the message's bundle.
package com.huawei.hms.push

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val dataOfMap: Map<String, String>
        get() = bundle.keySet().associateWith { bundle.getString(it).orEmpty() }
}
