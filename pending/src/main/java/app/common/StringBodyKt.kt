package app.common

import java.nio.charset.Charset

/**
 * Encodes with the media type's own charset when it names one, otherwise with the default; a null
 * contentType stays null.
 */
public fun String.toRequestBody(contentType: W8.z_2?): W8.F_2 {
    var requestBody: W8.F_2
    var mediaType: W8.z_2? = contentType
    var charset: Charset = E8.a_2.a
    if (mediaType != null) {
        val parsed = mediaType.a(null)
        if (parsed == null) {
            // No charset given: declare utf-8 explicitly
            val c = mediaType.toString() + "; charset=utf-8"
            mediaType = MediaTypes.parse(c)
        } else {
            charset = parsed
        }
    }
    val bytes = this.toByteArray(charset)
    val length = bytes.size
    X8.b.c(bytes.size, 0, length)
    val type = mediaType
    requestBody = W8.F_2(type, length, bytes)
    return requestBody
}
