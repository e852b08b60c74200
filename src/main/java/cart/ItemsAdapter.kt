package cart

import adapters.EmptySection
import com.quarovex.data.valueobject.Banner
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem

/** A list of items on the home screen; it keeps the cart quantities and the favourites that its rows show. */
open class ItemsAdapter : EmptySection() {
    var cartQuantities: Map<Long, Int> = emptyMap()
        private set
    var favoriteIds: Set<Long> = emptySet()
        private set

    fun updateCartQuantities(cartItems: List<CartItem>) {
        cartQuantities = cartItems.associate { it.itemId to it.quantity }
        notifyItemRangeChanged(0, itemCount)
    }

    fun updateFavorites(favsItems: List<FavoriteItem>) {
        favoriteIds = favsItems.filter { !it.isDeleted }.map { it.itemId }.toSet()
        notifyItemRangeChanged(0, itemCount)
    }
}

/** A banner's parameters for analytics: its id and title. */
fun Banner.toAnalyticsParams(): Map<String, Any?> = mapOf("Id" to id, "Название" to title)
