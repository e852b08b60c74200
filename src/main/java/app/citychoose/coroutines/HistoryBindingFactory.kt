/*
 * Creates an ItemCityBinding over a view holder's item view, for use with ViewBindingDelegate.
 */
package app.citychoose.coroutines

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCityBinding

// Делегат биндинга
class HistoryBindingFactory : (RecyclerView.ViewHolder) -> ItemCityBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemCityBinding {
        return ItemCityBinding.bind(viewHolder.itemView)
    }

}
