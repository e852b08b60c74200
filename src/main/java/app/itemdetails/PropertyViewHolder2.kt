package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

/**
 * Holder for item_property rows; the binding comes from PropertyBindingFactory over itemView.
 */
class PropertyViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(PropertyBindingFactory())
}
