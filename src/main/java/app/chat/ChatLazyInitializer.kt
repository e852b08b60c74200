package app.chat

import app.common.MessageBundleReader
import com.quarovex.saas.ma.ui.chat.ChatActivity

// Kind 0 supplies the view-model factory; any other kind supplies the screen arguments.
class ChatLazyInitializer(
    private val activity: ChatActivity,
    private val kind: Int,
) : () -> Any {

    /**
     * With no intent extras, this falls back to an all-default ChatActivityArgs instead of
     * failing.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelFactory
        else -> activity.getIntent().getExtras()?.let { bundle ->
            MessageBundleReader.fromBundle(bundle)
        } ?: ChatActivityArgs()
    }
}
