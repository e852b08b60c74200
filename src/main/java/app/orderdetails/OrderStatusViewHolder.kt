/*
 * Holds the order-status item views and gets its binding from OrderStatusBinder through
 * ViewBindingDelegate. On construction it wires the order id, zoom and speak views to the section
 * adapter's click handler.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOrderStatusSectionBinding
import app.delegate.ViewBindingDelegate

class OrderStatusViewHolder(
        itemView: View,
        onClickListener: OrderStatusSectionAdapter

) : RecyclerView.ViewHolder(itemView) {
    val viewBinding: ItemOrderStatusSectionBinding by ViewBindingDelegate(OrderStatusBinder())

    init {
        with(viewBinding) {
            tvOrderId.setOnClickListener(onClickListener)
            // The tag marks the view as belonging to this holder, which the adapter's onClick
            // checks before emitting.
            tvOrderId.tag = this@OrderStatusViewHolder
            zoom.setOnClickListener(onClickListener)
            zoom.tag = this@OrderStatusViewHolder
            speak.setOnClickListener(onClickListener)
            speak.tag = this@OrderStatusViewHolder
        }
    }
}
