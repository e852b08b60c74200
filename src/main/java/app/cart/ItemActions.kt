/*
 * Item row click handlers, written as extension functions on BaseItemListAdapter, each change an
 * item and push it into one of the adapter's shared flows. Every handler takes the ItemViewHolder
 * from the view's tag, resolves its adapter position and item, and stamps the item with the
 * receiver's source and that position. It then mutates the item and emits it. Quantity changes and
 * removals go to incrementEvents, which debouncedChanges exposes with debouncing, while other
 * actions use separate flows.
 */
package app.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.core.ui.widget.ShopperView
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

class ItemActions {

    /**
     * Item row action handlers.
     *
     */
    companion object {

        @OptIn(FlowPreview::class)
        @JvmStatic
        fun BaseItemListAdapter.debouncedChanges(): Flow<Item> {
            // debounce waits until 250 ms pass with no new emission and then forwards only the
            // latest item. For example, three quick increments produce one emission that already
            // carries the final quantity.
            return incrementEvents.debounce(250L)
        }

        @JvmStatic
        fun BaseItemListAdapter.onItemTapped(view: ShopperView) {
            // Any failed lookup ends the handler without emitting: a tag that is not an
            // ItemViewHolder, NO_POSITION while the holder is unbound or being removed, a
            // different adapter type, or a missing item.
            val vh = view.tag
            if (vh !is ItemViewHolder) return
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            // Events go to the holder's bindingAdapter, but the source is copied from the receiver
            // adapter, and these two can be different adapters.
            val adapter = vh.bindingAdapter as? BaseItemListAdapter ?: return
            val item = adapter.getItem(pos) ?: return
            item.apply {
                source = this@onItemTapped.source
                this.pos = pos
            }
            // A plain tap emits the stamped item on decrementEvents without touching its quantity
            // or event.
            adapter.decrementEvents.tryEmit(item)
        }

        @JvmStatic
        fun BaseItemListAdapter.onItemAction(view: View) {
            val vh = view.tag
            if (vh !is ItemViewHolder) return
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val adapter = vh.bindingAdapter as? BaseItemListAdapter ?: return
            val item = adapter.getItem(pos) ?: return
            item.apply {
                source = this@onItemAction.source
                this.pos = pos
            }
            when (view.id) {
                R.id.favorite -> {
                    // The event is reset to NONE before the toggled item is emitted on buyEvents.
                    // The checkbox is set directly, and then the favorite binding is refreshed.
                    item.event = Item.Event.NONE
                    item.isFavorite = !item.isFavorite
                    vh.viewBinding.content.favoriteCheckBox.isChecked = item.isFavorite
                    adapter.buyEvents.tryEmit(item)
                    vh.bindFavorite(item)
                }
                // This branch emits the clicked View itself on removeEvents, not the item.
                R.id.availabilityIndex -> {
                    (adapter.removeEvents as MutableSharedFlow<Any>).tryEmit(view)
                }
                R.id.orderedEarlier ->{
                    adapter.navigationEvents.tryEmit(item)
                }

                else -> {
                    adapter.messages.tryEmit(item)
                }
            }
        }

        @JvmStatic
        fun BaseItemListAdapter.onDecrement(view: ShopperView) {
            val vh = view.tag
            if (vh !is ItemViewHolder) return
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val adapter = vh.bindingAdapter as? BaseItemListAdapter ?: return
            val item = adapter.getItem(pos) ?: return
            item.apply {
                source = this@onDecrement.source
                this.pos = pos
                // The quantity is decremented before the event is chosen: 1 to 0 gives REMOVE,
                // while 3 to 2 gives DEC.
                quantityInCart--
                event = if (quantityInCart == 0) Item.Event.REMOVE else Item.Event.DEC
                // The row's count updates immediately, before the debounced flow delivers the
                // change.
                view.updateCount(quantityInCart, availableQuantity, true)

            }
            adapter.incrementEvents.tryEmit(item)
        }

        @JvmStatic
        fun BaseItemListAdapter.onIncrement(view: ShopperView) {
            val vh = view.tag
            if (vh !is ItemViewHolder) return
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val adapter = vh.bindingAdapter as? BaseItemListAdapter ?: return
            val item = adapter.getItem(pos) ?: return
            item.apply {
                source = this@onIncrement.source
                this.pos = pos
                // The event is chosen before incrementing: 0 to 1 gives BUY, while 2 to 3 gives
                // INC.
                event = if (quantityInCart == 0) Item.Event.BUY else Item.Event.INC
                quantityInCart++
                view.updateCount(quantityInCart, availableQuantity, true)

            }
            adapter.incrementEvents.tryEmit(item)
        }

        @JvmStatic
        fun BaseItemListAdapter.onRemove(view: ShopperView) {
            val vh = view.tag
            if (vh !is ItemViewHolder) return
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            val adapter = vh.bindingAdapter as? BaseItemListAdapter ?: return
            val item = adapter.getItem(pos) ?: return
            item.apply {
                source = this@onRemove.source
                this.pos = pos
                // The quantity is set to zero whatever its value, the view is hidden, the item is
                // emitted, and the holder is then rebound with the cleared item.
                quantityInCart = 0
                event = Item.Event.REMOVE
                view.visibility = View.GONE
            }
            adapter.incrementEvents.tryEmit(item)
            vh.bindShopper(item)
        }
    }

}
