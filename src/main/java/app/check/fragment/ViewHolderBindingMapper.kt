/*
 * Maps any view holder to an OrderItemBinding3 by binding that layout to the holder's itemView.
 */
package app.check.fragment

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderItemBinding3

class ViewHolderBindingMapper : (RecyclerView.ViewHolder) -> OrderItemBinding3 {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): OrderItemBinding3 {
        return OrderItemBinding3.bind(viewHolder.itemView)
    }
}
