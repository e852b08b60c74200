/*
 * Writes one item's checked flag from selected, then restarts sync. The write completes first, so
 * the restarted sync comes after it.
 */
package cart.items

import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.CoroutineScope

internal class UpdateItemQuantityLambda(
    val viewModel: CartViewModel,
    val item: Item,
    val selected: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = viewModel.itemsRepository
        repository.itemsDao.updateChecked(selected, item.id)
        repository.restartSync(false, true, true)
    }
}
