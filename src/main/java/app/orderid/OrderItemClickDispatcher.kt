/*
 * Routes a click on an order row's view to the section's flows, finding the OrderViewHolder
 * through the view's tag and then the order through the section. A click on ivZoomIn emits the
 * order to selectFlow. A click on tvQuantity toggles the order's expanded items and redraws the
 * row. Any other view emits the order to clickFlow.
 */
package app.orderid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.SectionAdapter
import com.quarovex.saas.directions.R

object OrderItemClickDispatcher {

    fun onClick(section: BaseOrdersSection, v: View) = with(section) {
        val holder = v.tag
        if (holder is OrderViewHolder) {
            val adapterPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder has no bound adapter position, so the click is dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val adapter = holder.bindingAdapter as? SectionAdapter
                // A null order ignores the click.
                getOrderAt(holder)?.let { order ->
                    when (v.id) {
                        R.id.ivZoomIn -> selectFlow.tryEmit(order)
                        R.id.tvQuantity -> {
                            order.itemsExpanded = !order.itemsExpanded
                            // Without a SectionAdapter the flag still flips, but the row is not
                            // redrawn.
                            if (adapter != null) {
                                SectionAdapter.animateHolderChanges(
                                    holder,
                                ) { adapter.notifyItemRangeChanged(adapterPosition, 1) }
                            }
                            longClickFlow.tryEmit(Unit)
                        }
                        else -> clickFlow.tryEmit(order)
                    }
                }
            }
        }
    }
}
