package app.coroutines2

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body that streams a picture (or any content) the app reads by its uri. */
class FileBody(private val contentResolver: ContentResolver, private val uri: Uri, private val kind: Int) : RequestBody() {
    override fun contentType(): MediaType? = contentResolver.getType(uri)?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        contentResolver.openInputStream(uri)?.use { sink.writeAll(it.source()) }
    }
}
