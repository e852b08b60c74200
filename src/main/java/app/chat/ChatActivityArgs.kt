/*
 * Carries the chat screen's launch arguments as nullable strings plus a close flag. toBundle
 * writes them under fixed keys, three of them in snake_case, and fromBundle hands the reading back
 * to MessageBundleReader.
 */
package app.chat

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import app.common.MessageBundleReader

/**
 * Every field has a default, so ChatActivityArgs() with no bundle gives all nulls and closeOnSent
 * false.
 */
data class ChatActivityArgs(
    val message: String? = null,
    val closeOnSent: Boolean = false,
    val uri: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val screenName: String? = null,
    val screenState: String? = null,
    val screenAttributes: String? = null
): NavArgs {

    /** The arguments under the keys [fromBundle] reads. */
    fun toBundle(): Bundle = bundleOf(
        "message" to message, "closeOnSent" to closeOnSent, "uri" to uri, "phone" to phone, "email" to email,
        "screen_name" to screenName, "screen_state" to screenState, "screen_attributes" to screenAttributes
    )

    companion object {
        // @JvmStatic lets Java callers write ChatActivityArgs.fromBundle without going through
        // Companion.
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatActivityArgs = MessageBundleReader.fromBundle(bundle)
    }
}
