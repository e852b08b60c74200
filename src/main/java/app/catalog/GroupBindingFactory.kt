/*
 * Binds a holder's existing item view as ItemGroupBinding, so GroupViewHolder's delegate can build
 * the binding on first use.
 */
package app.catalog

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemGroupBinding

class GroupBindingFactory : (RecyclerView.ViewHolder) -> ItemGroupBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemGroupBinding =
        ItemGroupBinding.bind(viewHolder.itemView)

}
