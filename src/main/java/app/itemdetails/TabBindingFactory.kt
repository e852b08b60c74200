/*
 * Turns a view holder into its tabs row binding by binding the holder's item view. TabsViewHolder
 * uses it through its binding delegate.
 */
package app.itemdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemItemDetailsTabsBinding

class TabBindingFactory : (RecyclerView.ViewHolder) -> ItemItemDetailsTabsBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemItemDetailsTabsBinding {
        return ItemItemDetailsTabsBinding.bind(viewHolder.itemView)
    }
}
