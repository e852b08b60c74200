/*
 * Gives an order item image row its view binding, created through ViewBindingDelegate from
 * OrderItemHomeBindingFactory.
 */
package app.orders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemOrderItemHomeBinding

class OrderItemHomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemOrderItemHomeBinding by ViewBindingDelegate(OrderItemHomeBindingFactory())
}
