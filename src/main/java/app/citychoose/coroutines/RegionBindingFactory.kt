/*
 * Creates an ItemRegionBinding over a view holder's item view, for use with ViewBindingDelegate.
 */
package app.citychoose.coroutines

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemRegionBinding

// Делегат биндинга
class RegionBindingFactory : (RecyclerView.ViewHolder) -> ItemRegionBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemRegionBinding {
        return ItemRegionBinding.bind(viewHolder.itemView)
    }

}
