/*
 * Turns a view holder into the generated auth warning binding by binding its item view, so it can
 * serve as a binding factory.
 */
package app.orders.list

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemAuthWarningBinding

class AuthWarningBindingFactory : (RecyclerView.ViewHolder) -> ItemAuthWarningBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAuthWarningBinding {
        return ItemAuthWarningBinding.bind(viewHolder.itemView)
    }
}
