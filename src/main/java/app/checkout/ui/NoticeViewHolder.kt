/*
 * Shows one check warning in a list row. The init block connects the button and close views to the
 * shared click listener and stores this holder in each view's tag, so the holder can be reached
 * from the clicked view. withElevation sets an 8 dp or zero elevation once, while elevated decides
 * in bind whether the warning's button may appear.
 */
package app.checkout.ui

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.databinding.ItemNoticeBinding
import app.delegate.ViewBindingDelegate
import com.quarovex.data.valueobject.CheckWarning

class NoticeViewHolder(
    itemView: View,
    onClickListener: CheckWarningsAdapter,
    withElevation: Boolean,
    val elevated: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val binding: ItemNoticeBinding by ViewBindingDelegate(NoticeBindingFactory())

    init {
        binding.apply {
            warning.movementMethod = LinkMovementMethod.getInstance()
            button.tag = this@NoticeViewHolder
            button.setOnClickListener(onClickListener)
            close.tag = this@NoticeViewHolder
            close.setOnClickListener(onClickListener)
            ViewCompat.setElevation(root, if (withElevation) 8.dpToPx.toFloat() else 0f)
        }
    }

    /**
     * The warning's text (HTML) and its button, shown when the section offers buttons and the
     * warning has one.
     */
    fun bind(warning: CheckWarning) {
        binding.warning.text = HtmlCompat.fromHtml(warning.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.button.text = warning.button?.text
        // The button is visible only when elevated is true and the warning has a button. Otherwise
        // it is removed from the layout.
        binding.button.visibility = if (elevated && warning.button != null) View.VISIBLE else View.GONE
    }
}
