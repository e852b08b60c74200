/*
 * Holds the send-comment row and attaches its listeners once, when RecyclerView creates the
 * holder, so rebinding does not stack watchers. Edits reach both ErrorClearingTextWatcher and the
 * delegate's watcher. The send button is tagged with this holder so that
 * SendWhatIfDelegate.onClick can recognise it.
 */
package ui.whatif.items

import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import inputlayout.ErrorClearingTextWatcher

class SendWhatIfViewHolder(
    itemView: View,
    clickListener: SendWhatIfDelegate,
    commentOnTextChanged: (CharSequence?, Int, Int, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(SendWhatIfBinderFactory())

    init {
        with(viewBinding) {
            comment.addTextChangedListener(ErrorClearingTextWatcher(commentInput))
            comment.doOnTextChanged(commentOnTextChanged)
            send.tag = this@SendWhatIfViewHolder
            send.setOnClickListener(clickListener)
        }
    }
}
