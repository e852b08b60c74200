/*
 * A function object that binds a view holder's item view to the availability index row's generated
 * view binding.
 */
package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAvailabilityIndexBinding

class AvailabilityIndexBinder : (RecyclerView.ViewHolder) -> ItemAvailabilityIndexBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAvailabilityIndexBinding =
        ItemAvailabilityIndexBinding.bind(viewHolder.itemView)
}
