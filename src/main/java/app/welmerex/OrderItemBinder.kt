/*
 * Maps a view holder to its brief-row binding by binding the holder's existing item view instead
 * of inflating a new one.
 */
package app.welmerex

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOrderItemInBriefBinding

class OrderItemBinder : (RecyclerView.ViewHolder) -> ItemOrderItemInBriefBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderItemInBriefBinding =
        ItemOrderItemInBriefBinding.bind(viewHolder.itemView)
}
