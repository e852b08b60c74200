/*
 * Serves ChatActivity in two roles. As an action listener, it combines a client id from a JSON
 * payload with the preset message and sends the result to the view model. As an insets listener,
 * it pads the app bar and the root view around system bars, the display cutout and the keyboard.
 */
package app.chat

import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.lifecycle.viewModelScope
import app.databinding.AppBarToolbarBinding
import app.ui.chat.ChatActionListener
import com.quarovex.saas.ma.ui.chat.ChatActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChatWindowListener(private val activity: ChatActivity) : OnApplyWindowInsetsListener, ChatActionListener {

    override fun handleAction(key: String, encoded: String) {
        val json = JSONObject(encoded)
        // getString throws JSONException if encoded is not valid JSON or lacks the key, and this
        // happens before any message is built.
        val clientId = json.getString(key)
        val text = activity.state.message

        // Nothing is sent when there is no preset message or it is empty. The uri is optional and
        // becomes a null attachment.
        if (text != null && text.isNotEmpty()) {
            val viewModel = activity.viewModel as ChatViewModel
            val attachmentUri = activity.state.uri?.let { Uri.parse(it) }
            val payload = OutgoingMessage(attachmentUri, clientId, text)
            // emit is a suspending call, so it runs in a coroutine on the view model's scope,
            // which ties its lifetime to the view model.
            viewModel.viewModelScope.launch { viewModel.refreshTrigger.emit(payload) }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // With the three types combined, each side gets the largest inset among them, so an open
        // keyboard's bottom inset wins over the navigation bar.
        val type = Type.systemBars() or Type.displayCutout() or Type.ime()
        val barsInsets = insets.getInsets(type)
        val toolbarBinding: AppBarToolbarBinding = activity.binding
        // Only the app bar takes the top inset, and it keeps its other paddings.
        toolbarBinding.appBar.setPadding(
            toolbarBinding.appBar.paddingLeft,
            barsInsets.top,
            toolbarBinding.appBar.paddingRight,
            toolbarBinding.appBar.paddingBottom
        )
        // The root view takes the left, right and bottom insets but keeps its top padding, so the
        // top inset is not applied twice.
        view.setPadding(
            barsInsets.left,
            view.paddingTop,
            barsInsets.right,
            barsInsets.bottom
        )
        // Returning the insets unconsumed lets child views still receive them.
        return insets
    }
}
