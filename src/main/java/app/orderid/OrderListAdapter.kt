/*
 * Shows paged orders in a RecyclerView section, using the order_item layout and OrderViewHolder
 * for every row. Clicks go to OrderItemClickDispatcher, and three shared flows expose click,
 * select and long-click events to collectors.
 */
package app.orderid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.PagingSection
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderListAdapter : PagingSection(), BaseOrdersSection {

    /**
     * Passed to each holder built in createSectionHolder.
     */
    val selectable = true
    /**
     * Passed on every bind, so each holder learns it may highlight its order.
     */
    val highlightable = true

    /**
     * Each flow buffers up to five clicks and replays none: a list shown again opens nothing by itself.
     */
    override val clickFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 5)
    override val selectFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 5)
    override val longClickFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 5)

    /**
     * Both casts assume this section only creates OrderViewHolder rows holding Order items.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        holder as OrderViewHolder
        // A null item is passed on to the holder as is.
        item as Order?
        holder.bind(item, payloads, highlightable)
    }

    override fun createSectionHolder(viewType: Int, view: View) =
        OrderViewHolder(view, false, selectable, this)

    /**
     * Returns null when the holder has no bound position or belongs to another adapter; otherwise
     * it reads the item at that position.
     */
    override fun getOrderAt(viewHolder: RecyclerView.ViewHolder): Order? =
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) null
        else (viewHolder.bindingAdapter as? OrderListAdapter)?.getItemAt(viewHolder.bindingAdapterPosition) as Order?


    override fun onClick(view: View) {
        OrderItemClickDispatcher.onClick(this, view)
    }

    /**
     * The same layout is used for every view type.
     */
    override fun getLayoutRes(viewType: Int) = R.layout.order_item
}
