/*
 * Holds and fills one order row. The constructor wires the click targets, sets text line limits
 * for compact or expanded layout, and sets up two nested lists, one of order items and one of item
 * names. bind then writes an Order into these views. compactMode and showDash stay fixed for the
 * holder's life, while fullWidth and payloads arrive with each bind. A bind carrying payloads
 * refreshes status, info, width and the items list but leaves date, store, quantity, price and
 * names as they were.
 */
package app.orderid

import app.common.DimensionUtils
import app.common.dp
import app.databinding.OrderItemBinding
import app.delegate.ViewBindingDelegate
import app.errors.fontScale
import app.flow3.formatPriceExact
import app.orderdetails.OrderItemsAdapter
import app.orders.list.OrderItemHomeAdapter
import app.ui.order_rate.GestureTouchListener
import app.ui.ItemSpacingDecoration
import app.ui.SectionDividerDecoration
import app.ui.setDrawablesWithDefaults
import app.ui.setTextOrHide
import garvifen.AdviceGestureListener
import android.content.res.ColorStateList
import android.view.GestureDetector
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import java.util.Locale

class OrderViewHolder(
    itemView: View,
    private val compactMode: Boolean,
    private val showDash: Boolean,
    listener: View.OnClickListener,
) : RecyclerView.ViewHolder(itemView) {

    private val viewBinding by ViewBindingDelegate(OrderItemBindingFactory())

    private val itemsAdapter = OrderItemsAdapter()
    private val namesAdapter = OrderItemHomeAdapter()

    init {
        with(viewBinding) {
            // Each clickable view carries this holder as its tag, so the holder can be recovered
            // from the view that was clicked.
            root.tag = this@OrderViewHolder
            root.setOnClickListener(listener)
            clickArea.tag = this@OrderViewHolder
            clickArea.setOnClickListener(listener)
            // The quantity view only becomes a click target when showDash is set.
            if (showDash) tvQuantity.tag = this@OrderViewHolder
            if (showDash) tvQuantity.setOnClickListener(listener)
        }

        if (compactMode) with(viewBinding) {
            title.setLines(1)
            createdAt.setLines(1)
            tvStoreBrand.setLines(1)
            storeName.setLines(1)
            // Truncation sets the line count: font scale 1.0 gives 1 line, 1.3 gives 1.95 and so 1
            // line, 1.4 gives 2.1 and so 2 lines.
            info.setLines((root.context.fontScale * 1.5).toInt())
        } else with(viewBinding) {
            // Expanded mode clears both limits on every text view, including any set in the
            // layout.
            title.minLines = 0
            title.maxLines = Integer.MAX_VALUE // no limit
            tvStoreBrand.minLines = 0
            tvStoreBrand.maxLines = Integer.MAX_VALUE
            createdAt.minLines = 0
            createdAt.maxLines = Integer.MAX_VALUE
            storeName.minLines = 0
            storeName.maxLines = Integer.MAX_VALUE
            info.minLines = 0
            info.maxLines = Integer.MAX_VALUE
        }

        with(viewBinding.tvQuantity) {
            this.showDash = showDash
            if (showDash) {
                // The down arrow only appears when the quantity view acts as an expand toggle.
                setDrawablesWithDefaults(end = R.drawable.ic_arrow_down_black)
            }
        }

        with(viewBinding.itemsRecyclerView) {
            this.adapter = itemsAdapter
            this.isNestedScrollingEnabled = false
            // With no animator, resubmitting items on rebind changes rows without animation.
            this.itemAnimator = null
            val dividerDrawable = ContextCompat.getDrawable(viewBinding.root.context, R.drawable.divider_light)
            // The cast needs a LinearLayoutManager already set on this list; the divider is drawn
            // under the last item too, with no header dividers.
            addItemDecoration(SectionDividerDecoration(dividerDrawable, (layoutManager as LinearLayoutManager).orientation, drawLastItem = true, drawHeaders = false).apply { addSection(itemsAdapter) })
        }

        with(viewBinding.namesRecyclerView) {
            this.adapter = namesAdapter
            this.isNestedScrollingEnabled = false
            this.itemAnimator = null
            addItemDecoration(ItemSpacingDecoration(itemView.resources.getDimensionPixelOffset(R.dimen.base_15)))
            val gestureDetector = GestureDetector(
                itemView.context,
                AdviceGestureListener(itemView, 1)
            )
            // Touches on the names list go through the gesture detector instead of reaching the
            // list directly.
            setOnTouchListener(GestureTouchListener(gestureDetector, 1))
        }
    }

    fun bind(
        item: Order?,
        payloads: List<Any>?,
        fullWidth: Boolean,
    ) {
        with(viewBinding) {
            // A null item leaves every view as it was.
            if (item != null) {
                // Orders without a title show their display number instead.
                title.text = item.title ?: item.displayNumber
                statusLabel.text = item.status.name.lowercase(Locale.ROOT)
                ViewCompat.setBackgroundTintList(statusLabel, ColorStateList.valueOf(item.status.getColorInt()))
                this.statusCircle.circleColor = item.status.getColorInt()
                info.text = item.status.additionalInfo?.buildHighlightedText(itemView.context)
                if (compactMode) {
                    // Compact rows keep an empty info line's space with INVISIBLE, so rows stay
                    // equal in height; expanded rows collapse it with GONE.
                    info.visibility = if (info.text.isNullOrEmpty()) INVISIBLE else VISIBLE
                } else {
                    info.visibility = if (info.text.isNullOrEmpty()) GONE else VISIBLE
                }
                info.setBackgroundColor(item.status.getColorInt())
                // Width must be set on every bind because holders are recycled. On a 360dp screen,
                // a compact row that is not full width gets 312dp.
                if (compactMode && !fullWidth) {
                    itemView.layoutParams.width = DimensionUtils.screenWidth(itemView.context) - 48.dp
                } else {
                    itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // With showDash false, as OrderAdapter creates it, the items list is always
                // hidden.
                if (showDash && item.itemsExpanded) {
                    itemsAdapter.submitItems(item.items, null)
                    itemsRecyclerView.visibility = VISIBLE
                } else {
                    itemsRecyclerView.visibility = GONE
                }
                // Only a bind without payloads counts as a full bind and refreshes the remaining
                // fields.
                if (payloads.isNullOrEmpty()) {
                    root.contentDescription = item.buildAccessibilityDescription(root.context)
                    if (compactMode) {
                        createdAt.text = item.formatCreationDate(itemView.context)
                    } else {
                        createdAt.setTextOrHide(item.formatCreationDate(itemView.context))
                    }
                    tvStoreBrand.setTextOrHide(item.store.getBrand())
                    storeName.text = item.store.slug
                    // skuQuantity both picks the plural form and fills in the number.
                    tvQuantity.text = tvQuantity.resources.getQuantityString(R.plurals.format_items, item.skuQuantity, item.skuQuantity)
                    price.text = formatPriceExact(item.amount, itemView.context)
                    // Only the first four item names are shown, and a missing name becomes an
                    // empty string.
                    namesAdapter.submitItems(item.items.take(4).map { it.name ?: "" }, null)
                }
            }
        }
    }
}
