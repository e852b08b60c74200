/*
 * Holds one address row. It sets itself as its view's tag and routes clicks to the shared
 * listener, and it gets its binding lazily through the delegate.
 */
package addressedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.databinding.ItemAddressBinding

class AddressViewHolder(itemView: View, listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemAddressBinding by ViewBindingDelegate(AddressViewHolderBinder())

    init {
        this.itemView.setTag(this)
        this.itemView.setOnClickListener(listener)
    }
}
