/*
 * Shows an operator message, rendering its HTML text as spans whose link taps open the URL, and
 * passes the formatted time to setTextOrHide.
 */
package app.dialog

import android.view.View
import app.errors.openUrl
import app.common.htmlToSpannable
import app.delegate.ViewBindingDelegate
import com.quarovex.data.valueobject.Message
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.ui.setTextOrHide

internal class OperatorMessageViewHolder(itemView: View, listener: MessagesAdapter) : MessageViewHolder(itemView) {
    private val viewBinding by ViewBindingDelegate(OperatorMessageBindingFactory())

    init {
        itemView.setOnClickListener(listener)
        itemView.tag = this
        // Returning true marks every link tap as handled, including one with an empty URL, which
        // opens nothing.
        viewBinding.text.movementMethod = BetterLinkMovementMethod.newInstance().apply { setOnLinkClickListener { _, url -> if (!url.isNullOrEmpty()) itemView.context.openUrl(url); true } }
    }

    override fun bind(message: Message?) {
        viewBinding.text.text = message?.text?.htmlToSpannable()
        viewBinding.time.setTextOrHide(message?.formatTime())
    }
}
