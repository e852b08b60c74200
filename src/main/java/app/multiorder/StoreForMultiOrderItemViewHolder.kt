/*
 * Holds a store row and provides its binding through a ViewBindingDelegate built with
 * StoreForMultiOrderItemViewBinder.
 */
package app.multiorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreForMultiOrderItemBinding
import app.delegate.ViewBindingDelegate

class StoreForMultiOrderItemViewHolder(itemView: View, onClickListener: StoresItemsAdapter) : RecyclerView.ViewHolder(itemView) {

    private val viewBindingDelegate = ViewBindingDelegate(StoreForMultiOrderItemViewBinder())
    val viewBinding: ItemStoreForMultiOrderItemBinding by viewBindingDelegate
}
