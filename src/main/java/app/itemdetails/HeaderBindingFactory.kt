package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemConsumablesHeaderBinding

/**
 * Binds the consumables header layout to a holder's existing itemView, never inflating.
 */
class HeaderBindingFactory : (RecyclerView.ViewHolder) -> ItemConsumablesHeaderBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemConsumablesHeaderBinding {
        return ItemConsumablesHeaderBinding.bind(holder.itemView)
    }
}
