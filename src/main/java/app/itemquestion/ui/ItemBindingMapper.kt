package app.itemquestion.ui

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemStoreForOrderBinding

/**
 * Mapper that converts a [RecyclerView.ViewHolder] to a [ItemStoreForOrderBinding] using
 * [ItemStoreForOrderBinding.bind].
 */
class ItemBindingMapper : (RecyclerView.ViewHolder) -> ItemStoreForOrderBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemStoreForOrderBinding {
        // Only binds the holder's existing item view and inflates nothing, so that view must come
        // from the item_store_for_order layout.
        return ItemStoreForOrderBinding.bind(holder.itemView)
    }
}
