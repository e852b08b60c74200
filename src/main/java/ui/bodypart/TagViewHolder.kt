/*
 * Stores itself in the item view's tag so TagsAdapter.onClick can recover the holder behind a
 * clicked view.
 */
package ui.bodypart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class TagViewHolder(itemView: View, clickListener: TagsAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(TagViewBindingFunction())
    init {
        itemView.tag = this
        itemView.setOnClickListener(clickListener)
    }
}
