/*
 * Holds one destination row and sends its clicks to the DestinationsSection that created it.
 */
package app.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemDestinationBinding
import app.delegate.ViewBindingDelegate

class DestinationViewHolder(itemView: View, listener: DestinationsSection) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemDestinationBinding by ViewBindingDelegate(DestinationBinder())

    init {
        // The tag is how DestinationsSection.onClick gets from the clicked view back to this
        // holder.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
