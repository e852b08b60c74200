/*
 * Fetches the server's view of a cart for one city and item list, then reconciles local storage
 * with it. execute sends the city, items and an age-sticker flag, enriches the returned items
 * through the repository, and drops warnings whose codes the user has already dismissed. consume
 * then compares the requested item ids with the returned ones.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.CartResponse

class CartWarningsLoader(
    val cityId: Long,
    val repository: CartSyncManager,
    val items: List<CartItem>
) : SuspendAction<CartResponse>() {
    override suspend fun execute(): CartResponse {
        val removedWarnings = repository.preferences.getRemovedCartWarnings()
        val params = mutableMapOf<String, Any>()
        params.put("city_id", cityId)
        params.put("items", items)
        params.put("add_age_sticker", true)
        val result = repository.apiService.fetchCartItems(params)
        result.items = repository.enrichItems(result.items)
        // A null warnings list stays null; with dismissed codes {A} and warnings A, B, only B
        // remains.
        result.warnings = result.warnings?.filter {
            it.code !in removedWarnings
        }
        return result
    }

    override suspend fun consume(result: CartResponse) {
        val offers = items.map { it.itemId }
        val cartItems = result.items.map { it.id }
        val cartDao = repository.itemsDao
        // Offers the server no longer returns are cleared from the local cart
        val removedOffers = offers.subtract(cartItems.toSet())
        for (removedOffer in removedOffers) {
            cartDao.updateCartItem(removedOffer, 0, false)
        }
    }
}
