/*
 * Calls updateAllChecked with selected, then restarts sync with the same flags that
 * UpdateItemQuantityLambda passes.
 */
package cart.items

import kotlinx.coroutines.CoroutineScope

internal class UpdateSelectionLambda(val viewModel: CartViewModel, val selected: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = viewModel.itemsRepository
        repository.itemsDao.updateAllChecked(selected)
        repository.restartSync(false, true, true)
    }
}
