/*
 * Creates the item_radius view binding from a holder's itemView, for RadiusViewHolder's
 * ViewBindingDelegate.
 */
package app.addresses.choose

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRadiusBinding

class RadiusBindingFactory : (RecyclerView.ViewHolder) -> ItemRadiusBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemRadiusBinding =
        ItemRadiusBinding.bind(viewHolder.itemView)
}
