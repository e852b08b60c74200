package app.checkdetail

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderItemBinding3

/**
 * Wraps OrderItemBinding3.bind so ViewBindingDelegate can bind each holder's existing item view.
 */
class StoreHolderBindingFunction : Function1<RecyclerView.ViewHolder, OrderItemBinding3> {
  override fun invoke(viewHolder: RecyclerView.ViewHolder): OrderItemBinding3 {
    return OrderItemBinding3.bind(viewHolder.itemView)
  }
}
