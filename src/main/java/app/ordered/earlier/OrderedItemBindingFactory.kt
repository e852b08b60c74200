/*
 * Creates a row's view binding by binding ItemOrderedEarlierBinding to the view holder's item
 * view.
 */
package app.ordered.earlier

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOrderedEarlierBinding

class OrderedItemBindingFactory : (RecyclerView.ViewHolder) -> ItemOrderedEarlierBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder) = ItemOrderedEarlierBinding.bind(viewHolder.itemView)
}
