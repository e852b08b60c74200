package app.itemdetails

import app.analytics4.EmptyItemSource
import app.analytics4.ItemSource
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.core.ui.widget.ShopperView
import app.cart.ItemActions2
import app.cart.ItemViewHolder
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import nestable.BaseViewHolder
import nestable.CatalogListAdapterHolder
import nestable.ChildItem
import nestable.HeaderViewHolderBase

/**
 * The adapter passes itself into each child holder, both as the owner and as the ItemActions2
 * listener.
 */
@Suppress("LeakingThis")
class ItemDetailsAdapter : CatalogListAdapterHolder(), ItemActions2 {
    /**
     * Every flow keeps no replay and holds 5 extra buffered events, so a collector that subscribes
     * late never sees earlier events.
     */
    private val selectEvents = MutableSharedFlow<Any>(0, 5)
    private val favoriteEvents = MutableSharedFlow<Any>(0, 5)
    private val cartEvents = MutableSharedFlow<Any>(0, 5)
    private val quantityEvents = MutableSharedFlow<Any>(0, 5)
    private val detailEvents = MutableSharedFlow<Any>(0, 5)
    private val itemViewEvents = MutableSharedFlow<Any>(0, 5)
    private val shareEvents = MutableSharedFlow<Any>(0, 5)

    override fun getSource(): ItemSource = EmptyItemSource

    /** The item of the row whose view was tapped (each view carries its holder as tag); null while the row has no position. */
    private fun itemOf(view: View): Item? {
        val holder = view.tag as? RecyclerView.ViewHolder ?: return null
        val position = holder.bindingAdapterPosition
        return if (position == RecyclerView.NO_POSITION) null else getItem(position)
    }

    // A tap on a row or on its stepper goes out on the flow that the matching accessor below exposes.
    override fun onClick(p0: View) { itemOf(p0)?.let { selectEvents.tryEmit(it) } }
    override fun onSimilarClick(view: ShopperView) { itemOf(view)?.let { cartEvents.tryEmit(it) } }
    override fun onIncrementClick(view: ShopperView) { itemOf(view)?.let { favoriteEvents.tryEmit(it) } }
    override fun onDecrementClick(view: ShopperView) { itemOf(view)?.let { detailEvents.tryEmit(it) } }
    override fun onRemoveClick(view: ShopperView) { itemOf(view)?.let { quantityEvents.tryEmit(it) } }

    @Suppress("UNCHECKED_CAST")
    override fun getItem(position: Int): Item {
        return (this.getItemAt(position) as ChildItem<Item>).value
    }

    /** The cart's quantities onto the items shown; a row whose quantity changed is bound again. */
    fun updateCartQuantities(cartItems: List<CartItem>) {
        currentItems.forEachIndexed { position, row ->
            val item = (row as? ChildItem<*>)?.value as? Item ?: return@forEachIndexed
            val quantity = cartItems.find { it.itemId == item.id }?.quantity ?: return@forEachIndexed
            if (item.quantityInCart != quantity) {
                item.quantityInCart = quantity
                notifyChangedIfShown(position, 1, Item.PAYLOADS.QUANTITY)
            }
        }
    }

    /** The favourite marks onto the items shown (by root id where there is one). */
    fun updateFavorites(favsItems: List<FavoriteItem>) {
        currentItems.forEachIndexed { position, row ->
            val item = (row as? ChildItem<*>)?.value as? Item ?: return@forEachIndexed
            val favorite = favsItems.find { it.itemId == (item.rootId ?: item.id) } ?: return@forEachIndexed
            if (item.isFavorite != !favorite.isDeleted) {
                item.isFavorite = !favorite.isDeleted
                notifyChangedIfShown(position, 1, Item.PAYLOADS.FAVS)
            }
        }
    }

    override fun getHeaderLayoutRes(): Int {
        return R.layout.item_consumables_header
    }

    override fun getChildLayoutRes(): Int {
        return R.layout.item_item
    }

    override fun createHeaderViewHolder(view: View): HeaderViewHolderBase {
        return HeaderViewHolder(view)
    }

    override fun createChildViewHolder(view: View): BaseViewHolder {
        // Every child holder shares itemViewEvents and gets this adapter twice, as both arguments.
        return ItemViewHolder(view, this, this, itemViewEvents)
    }

    override fun bindHeader(holder: HeaderViewHolderBase, item: Any, payloads: List<Any>) {
        val viewHolder = holder as HeaderViewHolder
        // Header items must be Strings, or the cast throws.
        viewHolder.viewBinding.secondTextView.text = item as String
    }

    override fun bindChild(holder: BaseViewHolder, item: Any, position: Int, payload: List<Any>) {
        val viewHolder = holder as ItemViewHolder
        viewHolder.bindWithPayloads(item as Item, payload)
    }

    /**
     * Each accessor exposes one private flow; the pairing is fixed here and does not follow the
     * accessor names.
     */
    override fun buyEvents(): SharedFlow<Any> {
        return cartEvents
    }

    override fun incrementEvents(): SharedFlow<Any> {
        return favoriteEvents
    }

    override fun decrementEvents(): SharedFlow<Any> {
        return detailEvents
    }

    override fun removeEvents(): SharedFlow<Any> {
        return quantityEvents
    }

    override fun messages(): SharedFlow<Any> {
        return selectEvents
    }

    override fun navigationEvents(): SharedFlow<Any> {
        return shareEvents
    }
}
