/*
 * Binds Order items into order cards and publishes tapped orders through a shared flow. bindItem
 * fills each card's text and status colours, sets its width and sends up to four image URLs to the
 * inner adapter. onClick finds the tapped order through the view's tag and emits it into clicks
 * for collectors to handle.
 */
package app.checkout.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.flow3.formatPriceExact
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class OrdersSection : ItemListSection(), View.OnClickListener {
    /**
     * With five extra buffer slots, tryEmit succeeds without suspending; once collectors fall
     * further behind, it returns false and that click is dropped.
     */
    @JvmField
    val clicks: MutableSharedFlow<Order> = MutableSharedFlow(extraBufferCapacity = 5)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        val viewHolder = holder as OrderViewHolder
        val order = item as Order
        val count = sectionCount()
        viewHolder.viewBinding.apply {
            // A null title falls back to displayNumber.
            tvOrderId.text = if (order.title != null) {
                order.title!!
            } else {
                order.displayNumber
            }
            tvOrderStatus.text = order.status.name.lowercase()
            ViewCompat.setBackgroundTintList(tvOrderStatus, ColorStateList.valueOf(order.status.getColorInt()))
            halfCircle.circleColor = order.status.getColorInt()
            // A lone order fills the row; otherwise each card is the screen width minus 80dp, e.g.
            // 1080px minus 240px at density 3 gives 840px.
            if (count == 1) {
                viewHolder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                viewHolder.itemView.layoutParams.width = DimensionUtils.screenWidth(viewHolder.itemView.context)
                    .minus(DimensionUtils.dpToPx(80))
            }
            tvAmount.text = tvAmount.resources.getQuantityString(R.plurals.format_items, order.skuQuantity, order.skuQuantity)
            tvOrderCost.text = formatPriceExact(order.amount, viewHolder.itemView.context)
        }
        // Only the first four item images are shown, and a null imageUrl becomes an empty string.
        viewHolder.itemsAdapter.submitItems(order.items.take(4).map { it.imageUrl.orEmpty() }, null)
    }

    override fun onClick(v: View) {
        // The click is handled only when the view's tag holds an OrderViewHolder, its position is
        // not NO_POSITION and its bindingAdapter is an OrdersSection.
        if (v.tag is OrderViewHolder) {
            val positionAdapter: Int = with(v.tag as OrderViewHolder) {
                bindingAdapterPosition
            }
            if (RecyclerView.NO_POSITION != positionAdapter) {
                val adapter = with(v.tag as OrderViewHolder) {
                    bindingAdapter
                } as? OrdersSection
                if (adapter != null) {
                    val item = adapter.getItemAt(positionAdapter) as Order?
                    if (item != null) {
                        clicks.tryEmit(item)
                    }
                }
            }
        }
    }
    override fun getLayoutRes(viewType: Int) = R.layout.item_order_in_store

    override fun createSectionHolder(viewType: Int, view: View) = OrderViewHolder(view, this)
}
