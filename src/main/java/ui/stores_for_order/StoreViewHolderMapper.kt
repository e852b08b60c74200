/*
 * Builds a row's binding by binding ItemStoreForOrderBinding to the holder's item view;
 * StoreViewHolder's binding delegate calls it.
 */
package ui.stores_for_order

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemStoreForOrderBinding

class StoreViewHolderMapper : (RecyclerView.ViewHolder) -> ItemStoreForOrderBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemStoreForOrderBinding {
        return ItemStoreForOrderBinding.bind(holder.itemView)
    }
}
