/*
 * Holder for one address row, created by AddressesSection; each row view points back to its holder
 * and sends taps to the section, which then looks up the tapped address.
 */
package app.addresses.choose

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAddressChooseBinding
import app.delegate.ViewBindingDelegate

class AddressViewHolder(itemView: View, listener: AddressesSection) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemAddressChooseBinding by ViewBindingDelegate(AddressChooseBindingFactory())

    init {
        // The section finds the clicked holder through the view's tag
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
