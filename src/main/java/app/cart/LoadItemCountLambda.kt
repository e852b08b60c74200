/*
 * Sends the item's id, cart quantity and checked flag to the repository's updateQuantity and
 * returns its result.
 */
package app.cart

import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.CoroutineScope

class LoadItemCountLambda(
    private val viewModel: ItemsViewModel,
    private val item: Item,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.itemsRepository.updateQuantity(item.id, item.quantityInCart, item.isChecked)
}
