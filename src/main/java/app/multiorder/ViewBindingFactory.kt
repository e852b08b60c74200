/*
 * Creates the store row binding by binding a view holder's existing itemView instead of inflating
 * a layout.
 */
package app.multiorder

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemStoreForMultiOrderBinding

class ViewBindingFactory : (RecyclerView.ViewHolder) -> ItemStoreForMultiOrderBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) = ItemStoreForMultiOrderBinding.bind(viewHolder.itemView)
}
