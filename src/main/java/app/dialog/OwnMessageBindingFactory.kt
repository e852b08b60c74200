/*
 * Binds the own-message layout to a holder's existing item view, for OwnMessageViewHolder's
 * ViewBindingDelegate.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOwnMessageBinding

internal class OwnMessageBindingFactory : (RecyclerView.ViewHolder) -> ItemOwnMessageBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOwnMessageBinding {
        return ItemOwnMessageBinding.bind(viewHolder.itemView)
    }
}
