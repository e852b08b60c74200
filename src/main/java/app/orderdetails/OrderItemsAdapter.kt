/*
 * Binds order items in a RecyclerView section and turns taps into events on shared flows. The
 * adapter passes itself to each OrderItemViewHolder, and onClick expects clicked views to carry
 * that holder in their tag. Tapping the more button toggles the item's brief and rebinds the row
 * with a payload. On that payload, bindItem refreshes only the quantity, price and brief state,
 * and skips stickers, texts and the image load.
 */
package app.orderdetails

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import app.items.DiffItem
import app.items.ItemListSection
import app.flow3.formatPriceExact
import app.ui.setTextOrHide
import com.quarovex.data.valueobject.ItemSticker

class OrderItemsAdapter() : ItemListSection(), View.OnClickListener {
    /**
     * Each flow buffers up to five values, so tryEmit returns without suspending. With no
     * collector a value is simply dropped, and tryEmit fails only when a slow collector leaves
     * five values pending.
     */
    val moreClicks = MutableSharedFlow<OrderItem>(extraBufferCapacity = 5)
    val itemClicks = MutableSharedFlow<OrderItem>(extraBufferCapacity = 5)
    val detailClicks = MutableSharedFlow<Pair<View, ItemSticker>>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int) = R.layout.item_order_item
    override fun createSectionHolder(viewType: Int, view: View) =
        OrderItemViewHolder(view, this, detailClicks)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        data: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        holder as OrderItemViewHolder
        data as OrderItem
        with(holder.binding) binding@{
            with(data) {
                // A modified quantity strikes out the ordered one and shows what is actually available
                if (modQuantity != null) {
                    // Example: quantity 3, modQuantity 1 and price 100 strike out the ordered
                    // quantity line, show 1 at the unit price, mark the item partially available
                    // and set the amount to 100 × 1. With modQuantity 0 the else branch strikes
                    // out the amount, which becomes 0, and marks the item not available.
                    tvQuantityAndPrice.paintFlags = tvQuantityAndPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    if (modQuantity == null || modQuantity != 0) {
                        tvAmount.paintFlags = tvAmount.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        tvModQuantityAndPrice.apply {
                            isVisible = true
                            text = root.resources.getString(R.string.format_quantity_price_amount_order_detail, modQuantity, price?.let { formatPriceExact(it, root.context) })
                        }
                        tvAvailability.apply {
                            isVisible = true
                            setText(R.string.partially_available)
                        }
                    } else {
                        tvAmount.paintFlags = tvAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        tvModQuantityAndPrice.apply {
                            isVisible = false
                        }
                        tvAvailability.apply {
                            isVisible = true
                            setText(R.string.not_available_for_order)
                        }
                    }
                    tvAmount.text = price?.let { formatPriceExact(it * modQuantity, root.context) }
                } else {
                    // Every flag and visibility set in the branch above is reset here, so a
                    // recycled holder keeps no state from another row. The amount is the full
                    // price times quantity.
                    tvQuantityAndPrice.paintFlags = tvQuantityAndPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    tvAmount.paintFlags = tvAmount.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    tvModQuantityAndPrice.isVisible = false
                    tvAvailability.isVisible = false
                    tvAmount.text = price?.let { formatPriceExact(it * quantity, root.context) }
                }
                val quantity = quantity
                // A quantity of 1 hides the per-unit line entirely, including its strike when the
                // quantity was modified.
                if (quantity > 1) {
                    tvQuantityAndPrice.apply {
                        isVisible = true
                        text = root.resources.getString(R.string.format_quantity_price_amount_order_detail, quantity, price?.let { formatPriceExact(it, root.context) })
                    }
                } else {
                    tvQuantityAndPrice.isVisible = false
                }
                val root = root
                val image = image
                val brief = this@binding.brief
                val more = more
                // The arrow icon and brief visibility follow briefExpanded. They are set before
                // the payload check, so a toggle updates them.
                ContextCompat.getDrawable(
                    root.context,
                    if (briefExpanded) R.drawable.ic_items_opened else R.drawable.ic_items_closed
                )?.let { more.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null) }
                brief.isVisible = briefExpanded
                // A payload comes only from toggling the brief, which needs nothing more
                if (!payloads.isNullOrEmpty()) return
                // Full binds only: the sticker list shows only when it is non-empty, and more
                // appears only when the item has brief text.
                holder.stickerAdapter.submitItems(stickers, null)
                this@binding.stickers.isVisible = stickers?.isNotEmpty() == true
                this@binding.name.text = name
                tvManufacturer.setTextOrHide(brandName)
                tvShelfLife.setTextOrHide(discountReason)
                more.isVisible = data.brief.isNullOrEmpty().not()
                brief.text = data.brief
                Glide.with(image).load(imageUrl).placeholder(R.drawable.nopic_small)
                    .centerCrop().into(image)
            }
        }
    }

    override fun onClick(v: View) {
        // The clicked view must carry its OrderItemViewHolder as its tag; any other tag is
        // ignored.
        val holder = v.tag
        if (holder is OrderItemViewHolder) {
            // A holder with no current position in its adapter is ignored.
            val id = holder.bindingAdapterPosition
            if (id == RecyclerView.NO_POSITION) return
            val adapter = holder.bindingAdapter
            val orderItemsAdapter = if (adapter is OrderItemsAdapter) adapter else null
            val item = orderItemsAdapter?.getItemAt(id) as OrderItem? ?: return
            if (v.id == R.id.more) {
                item.briefExpanded = !item.briefExpanded
                // The Unit payload makes bindItem stop after the brief and quantity updates.
                // moreClicks receives the item with its flag already flipped.
                notifyItemRangeChanged(id, 1, Unit)
                moreClicks.tryEmit(item)
            } else {
                orderItemsAdapter?.itemClicks?.tryEmit(item)
            }
        }
    }
}
