/*
 * Builds an ItemOrderConfirmStoreBinding over a holder's itemView, as StoreViewHolder's
 * ViewBindingDelegate factory.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOrderConfirmStoreBinding


class OrderStoreViewBinder : (RecyclerView.ViewHolder) -> ItemOrderConfirmStoreBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderConfirmStoreBinding {
        return ItemOrderConfirmStoreBinding.bind(viewHolder.itemView)
    }
}
