/*
 * Represents one order card row. Its binding comes from OrderItemBinder through a delegate, and
 * init wires up the click listener and a nested, non-scrolling list of items.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import app.orders.list.OrderItemHomeAdapter
import app.ui.ItemSpacingDecoration
import com.quarovex.saas.directions.R

class OrderViewHolder(
    itemView: View,
    onClickListener: OrdersSection
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate(OrderItemBinder())

    val itemsAdapter = OrderItemHomeAdapter()

    init {
        viewBinding.root.setOnClickListener(onClickListener)
        // Storing the holder in the root's tag lets code that only receives the clicked view get
        // back to this holder.
        viewBinding.root.tag = this
        viewBinding.itemsRecyclerView.adapter = itemsAdapter
        viewBinding.itemsRecyclerView.isNestedScrollingEnabled = false
        // Removing the animator turns off change animations in the nested list.
        viewBinding.itemsRecyclerView.itemAnimator = null
        viewBinding.itemsRecyclerView.addItemDecoration(
            ItemSpacingDecoration(
                itemView.resources.getDimensionPixelOffset(R.dimen.base_15)
            )
        )
    }
}
