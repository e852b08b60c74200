/*
 * Supplies order rows to a sectioned RecyclerView list. It inflates order_item, wraps each view in
 * an OrderViewHolder that sends clicks back to this section, binds Order items into it, and
 * exposes shared flows for click, select and long-click events.
 */
package app.orderid

import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class OrderAdapter(
    flags: Int
) : ItemListSection(),
    BaseOrdersSection {

    // bit 0 of flags turns compact mode off
    private val compactMode = (flags and 1) == 0

    /**
     * Read on every bind, so changing it only affects rows bound afterwards.
     */
    var fullWidth = true

    /**
     * Each flow can buffer five events beyond what collectors have taken before an emitter has to
     * wait.
     */
    private val clickEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 5)
    private val selectEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 5)
    private val longClickEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 5)

    override val selectFlow: MutableSharedFlow<Any?>
        get() = selectEvents

    override val longClickFlow: MutableSharedFlow<Any?>
        get() = longClickEvents


    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        (holder as OrderViewHolder).bind(item as Order, payloads, fullWidth)
    }

    override val clickFlow: MutableSharedFlow<Any?>
        get() = clickEvents

    override fun getOrderAt(viewHolder: RecyclerView.ViewHolder): Order? {
        // A holder being removed or not yet laid out has no position, so it yields null rather
        // than an out-of-range lookup.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return null
        // Also null when the holder's binding adapter is not an OrderAdapter.
        return (viewHolder.bindingAdapter as? OrderAdapter)?.getItemAt(viewHolder.bindingAdapterPosition) as Order?
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.order_item

    /**
     * showDash is always false here, so the quantity view takes no clicks and bind never shows the
     * expanded items list.
     */
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        OrderViewHolder(
            view,
            compactMode,
            false,
            this
        )

    override fun onClick(v: View) {
        super<BaseOrdersSection>.onClick(v)
    }
}
