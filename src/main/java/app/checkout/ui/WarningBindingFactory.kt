/*
 * Builds an ItemWarningBinding over a view holder's itemView, for WarningViewHolder's binding
 * delegate.
 */
package app.checkout.ui

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemWarningBinding

class WarningBindingFactory : (RecyclerView.ViewHolder) -> ItemWarningBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemWarningBinding =
        ItemWarningBinding.bind(viewHolder.itemView)
}
