/*
 * Holds one checkable address row and sends its clicks to the AddressesSection that created it.
 */
package app.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAddressChooseBinding
import app.delegate.ViewBindingDelegate

class AddressViewHolder(itemView: View, listener: AddressesSection) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemAddressChooseBinding by ViewBindingDelegate(CheckedItemBinder())

    init {
        // Storing the holder in the tag lets AddressesSection.onClick get from the clicked view
        // back to this holder.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
