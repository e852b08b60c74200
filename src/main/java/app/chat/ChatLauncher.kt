/*
 * Starts ChatActivity from an injecting activity, passing its screen name, state and serialized
 * data under the snake_case keys that ChatActivityArgs.toBundle also uses.
 */
package app.chat

import androidx.core.os.bundleOf
import app.common.startActivity
import com.google.gson.Gson
import com.quarovex.saas.ma.ui.chat.ChatActivity
import voicesearch.InjectingActivity

class ChatLauncher(
    private val host: InjectingActivity
) {
    suspend fun launch() {
        val name = host.primaryName
        val state = host.secondaryName
        val data = host.fetchData()
        // Null data stays null instead of being serialized, so screen_attributes holds null rather
        // than the JSON text null.
        val json = data?.let { Gson().toJson(it) }
        val args = bundleOf(
            "screen_name" to name,
            "screen_state" to state,
            "screen_attributes" to json,
        )
        host.startActivity(ChatActivity::class, args)
    }
}
