/*
 * A function object that binds a view holder's item view to the original item row's generated view
 * binding.
 */
package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemItemOriginalBinding

class AvailabilityItemBinder : (RecyclerView.ViewHolder) -> ItemItemOriginalBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemItemOriginalBinding =
        ItemItemOriginalBinding.bind(viewHolder.itemView)
}
