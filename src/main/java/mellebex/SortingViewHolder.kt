/*
 * Holds one sorting row and sends its clicks to the section.
 */
package mellebex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemObviViaBinding
import app.delegate.ViewBindingDelegate

class SortingViewHolder(itemView: View,listener: SortingsSection) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemObviViaBinding by ViewBindingDelegate(ViewBindingFactory())

    init {
        // Storing the holder as the view tag lets SortingsSection.onClick get back to it from the
        // clicked view.
        itemView.tag = this
        itemView.setOnClickListener(listener)
    }
}
