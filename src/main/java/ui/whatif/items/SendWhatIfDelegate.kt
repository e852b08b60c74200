/*
 * Provides a one-row adapter section for the comment box and send button. The delegate, not the
 * view, holds the current comment: the text watcher writes every edit into commentText, and a tap
 * on send emits it on clicks. A rebind without payload writes commentText back into the field,
 * while a rebind with payload 1 shakes the field instead.
 */
package ui.whatif.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.SectionAdapter
import app.view.shake
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class SendWhatIfDelegate : SectionAdapter(), View.OnClickListener {

    /**
     * With no replay and an extra buffer of five, tryEmit never suspends. A click is lost when no
     * collector is subscribed, or when five undelivered clicks are already buffered.
     */
    val clicks = MutableSharedFlow<String?>(extraBufferCapacity = 5)
    private val commentTextWatcher: (CharSequence?, Int, Int, Int) -> Unit = { text, _, _, _ ->
        commentText = text?.toString()
    }
    var commentText: String? = null

    override fun sectionCount(): Int = 1

    override fun onClick(v: View) {
        // Only a view tagged with a SendWhatIfViewHolder and carrying the send id passes, and
        // SendWhatIfViewHolder sets up exactly that on its send button.
        if (v.tag is SendWhatIfViewHolder && v.id == R.id.send) {
            clicks.tryEmit(commentText)
        }
    }

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        with((holder as SendWhatIfViewHolder)) {
            val comment = commentText

            // Payload 1 comes from collectWhatIfState when the first-view event reports an error.
            if(1 in payloads) {
                viewBinding.comment.error = null
                viewBinding.comment.shake(null, null) { viewBinding.comment.requestFocus() }
            } else {
                // setText fires the holder's text watcher, which stores the same string back into
                // commentText; a null comment leaves the field empty.
                viewBinding.comment.setText(comment)
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return SendWhatIfViewHolder(view, this, commentTextWatcher)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_send_what_if
    }
}
