/*
 * Turns a view holder into ItemObviViaBinding by binding its existing item view, without inflating
 * a new one.
 */
package mellebex

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemObviViaBinding

class ViewBindingFactory : (RecyclerView.ViewHolder) -> ItemObviViaBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemObviViaBinding {
        return ItemObviViaBinding.bind(viewHolder.itemView)
    }

}
