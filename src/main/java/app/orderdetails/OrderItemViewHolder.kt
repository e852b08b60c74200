/*
 * Holds one order line row and binds its views. Clicks on the row and on its more button go to the
 * adapter, and the line's stickers show in a nested list that reports clicks into the given shared
 * flow.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.delegate.ViewBindingDelegate
import app.itemdetails.StickerAdapter
import app.ui.SpacingItemDecoration
import com.quarovex.data.valueobject.ItemSticker
import kotlinx.coroutines.flow.MutableSharedFlow

class OrderItemViewHolder(
    itemView: View,
    listener: OrderItemsAdapter,
    stickerClick: MutableSharedFlow<Pair<View, ItemSticker>>,
) : RecyclerView.ViewHolder(itemView) {

    val binding by ViewBindingDelegate(OrderItemBindingFactory())

    val stickerAdapter = StickerAdapter(stickerClick)

    init {
        binding.apply {
            root.setOnClickListener(listener)
            // The holder is stored as the tag of both clickable views, so the one listener
            // receives a view from which this holder can be read.
            root.tag = this@OrderItemViewHolder
            more.setOnClickListener(listener)
            more.tag = this@OrderItemViewHolder
            stickers.apply {
                // The sticker list has no item animations and no nested scrolling, and its items
                // are spaced 8 dp apart.
                itemAnimator = null
                isNestedScrollingEnabled = false
                adapter = stickerAdapter
                addItemDecoration(SpacingItemDecoration(DimensionUtils.dp(8)))
            }
        }
    }

}
