package app.cart

import app.checkout.CartSyncManager
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The cart lines and favourites as the item lists observe them, from the cart's tables.
 */
@Suppress("UNCHECKED_CAST")
fun CartSyncManager.observeAllCartItems(): Flow<List<CartItem>> = itemsDao.observeCartItems() as Flow<List<CartItem>>

@Suppress("UNCHECKED_CAST")
fun CartSyncManager.observeAllFavoriteItems(): Flow<List<FavoriteItem>> = itemsDao.observeFavoriteItems() as Flow<List<FavoriteItem>>

/**
 * The favourites; without showAll the removed ones are left out.
 */
fun CartSyncManager.observeFreshMainFavorites(showAll: Boolean): Flow<List<FavoriteItem>> =
    observeAllFavoriteItems().map { favorites -> if (showAll) favorites else favorites.filter { !it.isDeleted } }

/**
 * A success after each change the cart sync reports.
 */
fun CartSyncManager.observeResources(): Flow<Resource<Unit>> = changes.map { Resource.successWithoutData<Unit>() }

/**
 * Whether a warning with this code is still to be shown: its code was not closed for good.
 */
suspend fun CartSyncManager.isFetchRequired(code: String): Boolean = code !in preferences.getRemovedCartWarnings()
