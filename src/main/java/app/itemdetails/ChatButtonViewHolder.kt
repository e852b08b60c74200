/*
 * Holds the chat item view with its binding from ButtonTextBinder, and wires the button to the
 * section adapter with this holder as the tag that onClick reads back.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class ChatButtonViewHolder(itemView: View, onClickListener: ChatButtonSectionAdapter) :
    RecyclerView.ViewHolder(itemView) {
    val viewBindingDelegate = ViewBindingDelegate(ButtonTextBinder())
    val viewBinding by viewBindingDelegate

    init {
        viewBinding.button.setOnClickListener(onClickListener)
        viewBinding.button.tag = this
    }
}
