/*
 * Holder whose binding is produced by HtmlBlockBinder. It enables LinkMovementMethod on the text
 * so links in the spannable from HtmlBlockAdapter respond to taps.
 */
package app.inject.factories

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder

class HtmlBlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    BindableHolder {
    val viewBinding by ViewBindingDelegate(HtmlBlockBinder())

    init {
        viewBinding.text.movementMethod = LinkMovementMethod.getInstance()
    }


}
