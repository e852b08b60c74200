/*
 * Holds one filter value row and sends its clicks to the owning adapter.
 */
package app.filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class FilterValueViewHolder(itemView: View, listener: FilterValuesAdapter) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(FilterValueBindingFactory())

    init {
        // The adapter's onClick reads this tag to get from the clicked view back to its holder.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
