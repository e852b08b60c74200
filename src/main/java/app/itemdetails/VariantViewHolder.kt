/*
 * Holds one variant row. Its view is tagged with the holder and its clicks go to the adapter, so
 * the adapter's onClick can map a tapped view back to its position.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPortionBinding
import app.delegate.ViewBindingDelegate

class VariantViewHolder(itemView: View, listener: VariantSectionAdapter) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemPortionBinding by ViewBindingDelegate(PortionBindingFactory())

    init {
        itemView.setTag(this)
        itemView.setOnClickListener(listener)
    }

}
