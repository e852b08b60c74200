/*
 * Encodes a string as an OkHttp request body, using the media type's charset or UTF-8, and adds
 * charset=utf-8 to a type that names none.
 */
package app.common

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount

public fun String.toRequestBody(contentType: MediaType?): RequestBody {
    var requestBody: RequestBody
    var mediaType: MediaType? = contentType
    var charset: Charset = Charsets.UTF_8
    if (mediaType != null) {
        val parsed = mediaType.charset(null)
        if (parsed == null) {
            // No charset given: declare utf-8 explicitly
            mediaType = (mediaType.toString() + "; charset=utf-8").toMediaTypeOrNull()
        } else {
            charset = parsed
        }
    }
    // The length counts encoded bytes, not characters, so multibyte text gives a longer body.
    val bytes = this.toByteArray(charset)
    val length = bytes.size
    checkOffsetAndCount(bytes.size.toLong(), 0, length.toLong())
    val type = mediaType
    requestBody = bytes.toRequestBody(type, 0, length)
    return requestBody
}
