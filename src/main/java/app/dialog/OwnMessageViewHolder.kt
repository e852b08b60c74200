/*
 * Shows the user's own message as plain text, unlike the operator holder's HTML rendering,
 * registering the adapter as click listener and storing the holder in the view's tag.
 */
package app.dialog

import android.view.View
import app.delegate.ViewBindingDelegate
import com.quarovex.data.valueobject.Message
import app.ui.setTextOrHide

internal class OwnMessageViewHolder(itemView: View, listener: MessagesAdapter) : MessageViewHolder(itemView) {
    private val viewBinding by ViewBindingDelegate(OwnMessageBindingFactory())

    init {
        itemView.setOnClickListener(listener)
        itemView.tag = this
    }

    override fun bind(message: Message?) {
        viewBinding.text.text = message?.text
        viewBinding.time.setTextOrHide(message?.formatTime())
    }
}
