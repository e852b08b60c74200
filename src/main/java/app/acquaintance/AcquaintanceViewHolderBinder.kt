/*
 * Builds the row binding from a holder's existing item view, serving as the delegate's factory.
 */
package app.acquaintance

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAcquaintanceBinding

class AcquaintanceViewHolderBinder : (RecyclerView.ViewHolder) -> ItemAcquaintanceBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder) = ItemAcquaintanceBinding.bind(viewHolder.itemView)
}
