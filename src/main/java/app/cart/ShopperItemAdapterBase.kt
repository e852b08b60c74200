/*
 * Base section for shopper item lists that exposes one shared flow per row action and patches
 * favorite and cart state into the current items in place. The patched rows are redrawn with
 * partial payloads.
 */
package app.cart

import app.analytics4.ItemSource
import app.items.ItemListSection
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class ShopperItemAdapterBase(override val source: ItemSource) : ItemListSection(), BaseItemListAdapter {
    override val messages = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    override val incrementEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    override val buyEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    override val removeEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    override val decrementEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    /**
     * This is a public flow that overrides no interface member.
     */
    val plusFlow = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    override val navigationEvents = MutableSharedFlow<Item>(extraBufferCapacity = 5)
    fun updateFavorites(favsItems: List<FavoriteItem>) {
        for (favItem in favsItems) {
            // Rows match on rootId when it is set, otherwise on id, so every variant under one
            // root is updated.
            val positions = (currentItems as List<Item>)
                .mapIndexedNotNull { index, item -> if ((item.rootId ?: item.id) == favItem.itemId) index else null }
            for (itemPos in positions) {
                val item = this.getItemAt(itemPos) as Item?
                if (item != null && item.isFavorite != !favItem.isDeleted) {
                    item.isFavorite = !favItem.isDeleted
                    this.notifyItemRangeChanged(itemPos, 1, Item.PAYLOADS.FAVS)
                }
            }
        }
    }

    fun updateCartQuantities(cartItems: List<CartItem>) {
        for (cartItem in cartItems) {
            // Only the first row with a matching plain id is considered.
            val pos = (currentItems as List<Item>).indexOfFirst { item -> item.id == cartItem.itemId }
            if (pos > -1) {
                val item = this.getItemAt(pos) as Item
                // The row is redrawn only when its quantity actually changes, so identical cart
                // lists trigger no rebinds.
                if (item.quantityInCart != cartItem.quantity) {
                    item.quantityInCart = cartItem.quantity
                    this.notifyItemRangeChanged(pos, 1, Item.PAYLOADS.QUANTITY)
                }
            }
        }
    }
}
