/*
 * Creates a filter value row binding by binding it to a view holder's item view.
 */
package app.filters

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemFilterValueBinding

class FilterValueBindingFactory : (RecyclerView.ViewHolder) -> ItemFilterValueBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder) = ItemFilterValueBinding.bind(viewHolder.itemView)
}
