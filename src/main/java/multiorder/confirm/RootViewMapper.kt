/*
 * Maps a recycler view holder to an ItemStoreForMultiOrderBinding of its item view;
 * StoreViewHolder hands it to its binding delegate.
 */
package multiorder.confirm

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemStoreForMultiOrderBinding

class RootViewMapper : (RecyclerView.ViewHolder) -> ItemStoreForMultiOrderBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemStoreForMultiOrderBinding {
        return ItemStoreForMultiOrderBinding.bind(viewHolder.itemView)
    }
}
