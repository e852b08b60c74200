/*
 * Wraps one address row, binding ItemMyAddressBinding to its view and routing row taps to the
 * adapter.
 */
package app.addresses

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemMyAddressBinding

class AddressViewHolder(itemView: View, listener: AddressesAdapter) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate { viewHolder: RecyclerView.ViewHolder ->
        ItemMyAddressBinding.bind(viewHolder.itemView)
    }

    init {
        // Storing the holder in the tag lets the adapter, as click listener, get the holder back
        // from the tapped view.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
