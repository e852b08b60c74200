/*
 * Binds the store items of an order into list rows and reports taps on rows. bindItem fills a row
 * from an ItemInStore and uses the available quantity to choose between showing the price and the
 * replace control. onClick finds the row's holder through the view tag, looks up its item by
 * position and emits it together with check to clickFlow. check must be set before the first tap.
 */
package app.checkout.ui

import android.view.View
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.saas.directions.R
import app.flow3.formatPriceExact
import app.items.DiffItem
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemListSection
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.setTextOrHide
import util.KeyValuePair

/**
 * Section of store items for an order; a click on an item emits the current [check]
 * together with that item to [clickFlow].
 */
class ItemsAdapter(
    val clickFlow: MutableSharedFlow<KeyValuePair<Check, ItemInStore>>?
) : ItemListSection(), View.OnClickListener {

    /**
     * This is read in onClick without any guard, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var check: Check

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, diffItem: DiffItem, position: Int, payloads: List<Any>) {
        val holder = viewHolder as StoreOrderItemViewHolder
        val item = diffItem as ItemInStore
        val context = holder.itemView.context
        holder.viewBinding.apply {
            dragName.text = item.name
            dragShelfLife.setTextOrHide(item.discountReason)
            dragAvailable.text = item.describeQuantity(context)
            if (item.availableQuantity == 0) {
                if (item.isReplacement) {
                    // An item with no count shows the replace control when a replacement exists.
                    replace.visibility = View.VISIBLE
                    dragAmount.visibility = View.GONE
                } else {
                    // With no count and no replacement, both controls are hidden. INVISIBLE keeps
                    // the amount's space in the row, while in the replacement branch GONE gives
                    // that space up.
                    replace.visibility = View.GONE
                    dragAmount.visibility = View.INVISIBLE
                }
            } else {
                val amount = item.amount
                dragAmount.text = formatPriceExact(amount, holder.itemView.context)
                dragAmount.visibility = View.VISIBLE
                replace.visibility = View.GONE
            }
        }
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_store_for_order_item

    override fun onClick(v: View) {
        if (v.tag !is StoreOrderItemViewHolder) {
            return
        }
        val holder = v.tag as StoreOrderItemViewHolder
        val position = holder.bindingAdapterPosition
        // NO_POSITION is for a holder that was removed or is not bound yet.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The item is read from the adapter that bound the holder, while check comes from this
        // instance.
        val adapter = holder.bindingAdapter as? ItemsAdapter ?: return
        val item = adapter.getItemAt(position) as ItemInStore
        // When clickFlow is null, the tap is dropped. tryEmit never suspends, and its Boolean
        // result is ignored, so a value the flow cannot take at once is lost.
        adapter.clickFlow?.tryEmit(KeyValuePair(check, item))
    }

    override fun createSectionHolder(viewType: Int, view: View): StoreOrderItemViewHolder = StoreOrderItemViewHolder(view, this)
}
