/*
 * Binds the generated order item home binding to a view holder's item view, serving as the factory
 * for ViewBindingDelegate.
 */
package app.orders.list

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOrderItemHomeBinding

class OrderItemHomeBindingFactory : (RecyclerView.ViewHolder) -> ItemOrderItemHomeBinding {

    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderItemHomeBinding {
        return ItemOrderItemHomeBinding.bind(viewHolder.itemView)
    }
}
