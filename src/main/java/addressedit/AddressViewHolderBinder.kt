/*
 * Binds ItemAddressBinding to a holder's item view; AddressViewHolder's delegate uses it to create
 * its binding.
 */
package addressedit

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAddressBinding

class AddressViewHolderBinder : Function1<RecyclerView.ViewHolder, ItemAddressBinding> {
    override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAddressBinding {
        return ItemAddressBinding.bind(viewHolder.itemView)
    }
}
