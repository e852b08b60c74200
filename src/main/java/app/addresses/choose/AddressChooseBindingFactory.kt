/*
 * Creates the item_address_choose view binding from a holder's itemView, for the
 * ViewBindingDelegate in AddressViewHolder.
 */
package app.addresses.choose

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAddressChooseBinding

class AddressChooseBindingFactory : (RecyclerView.ViewHolder) -> ItemAddressChooseBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAddressChooseBinding =
        ItemAddressChooseBinding.bind(viewHolder.itemView)
}
