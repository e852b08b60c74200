/*
 * Property row holder whose binding comes from TextViewBinder; it tags the row with itself and
 * routes row clicks to the given section adapter.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class PropertyViewHolder(itemView: View, clickListener: PropertySectionAdapter) :
    RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(TextViewBinder())

    init {
        itemView.tag = this
        itemView.setOnClickListener(clickListener)
    }
}
