/*
 * Holder for OrderItemAdapter whose binding is produced by OrderItemBinder.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate

class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(OrderItemBinder())

}
