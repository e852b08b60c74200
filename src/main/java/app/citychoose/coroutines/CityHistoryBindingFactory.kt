/*
 * Gets a view holder's ItemCityHistoryBinding by binding its item view; CityHistoryViewHolder
 * hands it to ViewBindingDelegate.
 */
package app.citychoose.coroutines

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCityHistoryBinding

class CityHistoryBindingFactory : (RecyclerView.ViewHolder) -> ItemCityHistoryBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemCityHistoryBinding {
        return ItemCityHistoryBinding.bind(holder.itemView)
    }
}
