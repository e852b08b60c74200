package app.common

import android.content.Intent
import android.net.Uri

/** The URIs a result intent carries: its data, then every clip item's URI. */
fun Intent.getIntentUris(): List<Uri> {
    val uris = mutableListOf<Uri>()
    data?.let { uris.add(it) }
    val clip = clipData ?: return uris
    for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
    return uris
}

/** The value as a one-element list, or null when there is none. */
fun <T : Any> T?.asList(): List<T>? = this?.let { listOf(it) }
