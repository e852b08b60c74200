/*
 * Holds one rich-property row: it tags its view with itself so the section's onClick can find it
 * again, and makes the section the row's click listener.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class RichPropertyViewHolder constructor(itemView: View, clickListener: RichPropertySection) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(TextItemBinder())

    init {
        itemView.tag = this
        itemView.setOnClickListener(clickListener)
    }
}
