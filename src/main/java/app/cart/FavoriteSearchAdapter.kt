/*
 * Runs a paging section of item rows in which each row's user action is emitted on its own shared
 * flow. Item view holders receive the adapter as a listener and report actions through the
 * interface properties, which map onto the private flows as paired below. Callers read these flows
 * through the get…Flow wrappers or clickEvents. Favorite and cart changes arrive later as lists;
 * they are patched into the items already in the differ snapshot and redrawn with partial
 * payloads.
 */
package app.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.analytics4.ItemSource
import app.items.DiffItem
import app.items.ItemListener
import app.items.PagingSection
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FavoriteSearchAdapter(override val source: ItemSource? = null): PagingSection(), BaseItemListAdapter, ItemListener {
    /**
     * Each flow has no replay and a buffer of five, so tryEmit from non-suspending view callbacks
     * can queue up to five items for a slow collector instead of failing at once.
     */
    private val toggleFavoriteFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val quantityFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val selectFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val removeFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val incrementFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val decrementFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val viewFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    private val clickFlow = MutableSharedFlow<Int>(extraBufferCapacity = 5)
    val clickEvents: Flow<Int> = clickFlow.asSharedFlow()

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        // This fires on every bind, including payload-only rebinds from the update methods below,
        // so clickEvents reports bound positions and not only taps.
        clickFlow.tryEmit(position)
        (viewHolder as ItemViewHolder).bindWithPayloads(item as Item, payloads)
    }

    /**
     * Interface members are served by the private flows as written here; for example,
     * decrementEvents and getAddFlow share incrementFlow.
     */
    override val messages get() = toggleFavoriteFlow
    override val buyEvents get() = selectFlow
    override val incrementEvents get() = quantityFlow
    override val removeEvents get() = removeFlow
    override val decrementEvents get() = incrementFlow
    override val navigationEvents get() = viewFlow

    fun updateFavorites(favsItems: List<FavoriteItem>) {
        for (favItem in favsItems) {
            // The snapshot is rescanned for each favorite, and rows match on rootId or, failing
            // that, id. For example, favorite "A" with rows 0 and 3 rooted at "A" yields positions
            // [0, 3].
            val positions = differ.snapshot().map { it as Item? }
                .mapIndexedNotNull { index, item -> if ((item?.rootId ?: item?.id) == favItem.itemId) index else null }
            for (itemPos in positions) {
                val item = this.getItem(itemPos)
                // When isDeleted is true the item is not a favorite; a row is redrawn only if its
                // stored flag differs.
                if (item != null && item.isFavorite != !favItem.isDeleted) {
                    item.isFavorite = !favItem.isDeleted
                    // The FAVS payload lets the holder refresh only its favorite state.
                    this.notifyItemRangeChanged(itemPos, 1, Item.PAYLOADS.FAVS)
                }
            }
        }
    }

    override fun isSelectable(position: Int): Boolean {
        return position == 2
    }

    override fun getLayoutRes(position: Int) = R.layout.item_item

    override fun createSectionHolder(position: Int, view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view, this, this, decrementFlow)
    }

    override fun getItemCount2() = R.layout.decorator_search_fav

    override fun onItemBound(position: Int, view: View) {  }

    /**
     * Each getter wraps a new read-only view of the same underlying flow, so every call shares its
     * emissions.
     */
    fun getAddFlow() = FlowConverters.toEventFlow(incrementFlow.asSharedFlow())
    fun getRemoveFlow() = FlowConverters.toEventFlow(removeFlow.asSharedFlow())
    fun getFavoriteFlow() = FlowConverters.toEventFlow(toggleFavoriteFlow.asSharedFlow())
    fun getViewFlow() = FlowConverters.toEventFlow(viewFlow.asSharedFlow())
    fun getUpdateFlow() = FlowConverters.toEventFlow(decrementFlow.asSharedFlow())

    fun updateCartQuantities(cartItems: List<CartItem>) {
        for (cartItem in cartItems) {
            // Only the first row whose plain id matches is updated, and rootId is ignored. The row
            // is redrawn even when its quantity is unchanged.
            val pos = differ.snapshot().indexOfFirst { item -> (item as Item?)?.id == cartItem.itemId }
            if (pos > -1) {
                val item = this.getItem(pos)
                if (item != null) {
                    item.quantityInCart = cartItem.quantity
                    this.notifyItemRangeChanged(pos, 1, Item.PAYLOADS.QUANTITY)
                }
            }
        }
    }
}
