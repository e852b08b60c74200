package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPropertyBinding

/**
 * Binds the property layout to a holder's existing itemView without inflating anything.
 */
class PropertyBindingFactory : (RecyclerView.ViewHolder) -> ItemPropertyBinding {
    override fun invoke(holder: RecyclerView.ViewHolder): ItemPropertyBinding {
        return ItemPropertyBinding.bind(holder.itemView)
    }
}
