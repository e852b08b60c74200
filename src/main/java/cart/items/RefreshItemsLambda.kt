/*
 * Invoking it calls takeCheckedItemIds on the view model's repository and discards the result.
 */
package cart.items

import kotlinx.coroutines.CoroutineScope

internal class RefreshItemsLambda(val viewModel: CartViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.itemsRepository.takeCheckedItemIds()
    }
}
