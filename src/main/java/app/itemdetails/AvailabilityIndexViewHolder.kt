/*
 * Holds an availability index row, bound through ViewBindingDelegate and AvailabilityIndexBinder;
 * the row root sends clicks to the given delegate and carries this holder in its tag.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.databinding.ItemAvailabilityIndexBinding

class AvailabilityIndexViewHolder(
    itemView: View,
    onClickListener: AvailabilityIndexDelegate
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemAvailabilityIndexBinding by ViewBindingDelegate(AvailabilityIndexBinder())

    init {
        with(viewBinding) {
            root.setOnClickListener(onClickListener)
            root.tag = this@AvailabilityIndexViewHolder
        }
    }
}
