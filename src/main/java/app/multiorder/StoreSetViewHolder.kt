/*
 * Holds a store set row, stores itself in the item view's tag and sets the adapter as the click
 * listener, which lets StoreSetAdapter.onClick find the holder from the clicked view.
 */
package app.multiorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreSetBinding
import app.delegate.ViewBindingDelegate

class StoreSetViewHolder(itemView: View, listener: StoreSetAdapter) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }

    private val viewBindingDelegate = ViewBindingDelegate(StoreSetViewBinder())
    val viewBinding: ItemStoreSetBinding by viewBindingDelegate
}
