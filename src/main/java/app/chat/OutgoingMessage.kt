/*
 * Holds one outgoing chat message; generated equals and the custom hashCode cover the same three
 * fields, so they agree.
 */
package app.chat

import android.net.Uri

data class OutgoingMessage(
    val attachmentUri: Uri?,
    val clientId: String,
    val text: String
) {
    // Hashes clientId and text before the optional attachment
    override fun hashCode(): Int =
        (clientId.hashCode() * 31 + text.hashCode()) * 31 + (attachmentUri?.hashCode() ?: 0)

    /**
     * Labels it Message and lists attachmentUri last.
     */
    override fun toString(): String =
        "Message(clientId=$clientId, text=$text, attachmentUri=$attachmentUri)"
}
