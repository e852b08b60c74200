package app.checkdetail

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderItemBinding

/**
 * Wraps OrderItemBinding.bind so ViewBindingDelegate can bind each holder's existing item view.
 */
class StoreHolderBindingFunction : Function1<RecyclerView.ViewHolder, OrderItemBinding> {
  override fun invoke(viewHolder: RecyclerView.ViewHolder): OrderItemBinding {
    return OrderItemBinding.bind(viewHolder.itemView)
  }
}
