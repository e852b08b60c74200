/*
 * Binds a recycler view holder's item view to the order-item binding; it serves as the factory
 * passed to the holder's binding delegate.
 */
package app.orderdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOrderItemBinding

class OrderItemBindingFactory : (RecyclerView.ViewHolder) -> ItemOrderItemBinding {

    override operator fun invoke(viewHolder: RecyclerView.ViewHolder): ItemOrderItemBinding {
        return ItemOrderItemBinding.bind(viewHolder.itemView)
    }

}
