/*
 * Uri helpers: decode options with a power-of-two sample size, a display name lookup, and wrapping
 * a uri as a FileBody.
 */
package app.common

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import app.coroutines2.FileBody
import java.io.File

fun ContentResolver.decodeSampledBitmap(uri: Uri): BitmapFactory.Options? {
    return openInputStream(uri)?.use { stream ->
        val options = BitmapFactory.Options()
        // This pass reads only dimensions; the stream is closed afterwards, so callers decode from
        // a new one.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(stream, null, options)
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > 1280 || width > 1280) {
            // For 4000x3000, size 2 gives 2000x1500, both at least 1280, so it doubles to 4.
            do {
                inSampleSize *= 2
            } while ((height / inSampleSize) >= 1280 && (width / inSampleSize) >= 1280)
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        options
    }
}

fun Uri.getDisplayName(context: Context): String? {
    if (scheme == "content") {
        // A failed query or missing column yields null instead of throwing.
        return runCatching {
            context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
        }.getOrNull()
    }
    // Other schemes take the last segment of the path.
    return path?.let { File(it) }?.name
}

fun Uri.observeUri(contentResolver: ContentResolver): FileBody {
    return FileBody(contentResolver, this, 1)
}
