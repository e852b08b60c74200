/*
 * Uploads one favorite change for the item, keyed by rootId when present and by id otherwise, with
 * the flag set opposite to isFavorite.
 */
package app.cart

import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.CoroutineScope

class SetFavoriteLambda(
    private val viewModel: ItemsViewModel,
    private val item: Item,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.itemsRepository.uploadFavorites(
            listOf(FavoriteItem(item.rootId ?: item.id, null, !item.isFavorite)),
        )
    }
}
