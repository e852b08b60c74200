/*
 * Binds a holder's existing item view as ItemSubgroupBinding for SubgroupViewHolder's lazy binding
 * delegate.
 */
package app.catalog

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemSubgroupBinding

class SubgroupBindingFactory : (RecyclerView.ViewHolder) -> ItemSubgroupBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSubgroupBinding =
        ItemSubgroupBinding.bind(viewHolder.itemView)
}
