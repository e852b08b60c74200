/*
 * Holds one dialog item row: the adapter is the click listener for the whole row, and the
 * child-view binding is built lazily on first access.
 */
package dialogitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import databinding.ItemDialogItemBinding

class DialogItemViewHolder(
    itemView: View,
    listener: DialogItemsAdapter
): RecyclerView.ViewHolder(itemView) {


    init {
        itemView.setOnClickListener(listener)
        // Stored as the tag so code that only has the clicked view can reach its holder.
        itemView.tag = this
    }

    val viewBinding: ItemDialogItemBinding by ViewBindingDelegate(ItemBindingFactory())
}
