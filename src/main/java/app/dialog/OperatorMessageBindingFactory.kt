/*
 * Binds the operator message layout to a holder's existing item view, for use through
 * ViewBindingDelegate in OperatorMessageViewHolder.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOperatorMessageBinding

internal class OperatorMessageBindingFactory : (RecyclerView.ViewHolder) -> ItemOperatorMessageBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOperatorMessageBinding {
        return ItemOperatorMessageBinding.bind(viewHolder.itemView)
    }
}
