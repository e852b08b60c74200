/*
 * Invoking it asks the view model's repository to move the cart to favorites.
 */
package cart.items

import kotlinx.coroutines.CoroutineScope

internal class LoadCartLambda(private val viewModel: CartViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.itemsRepository.moveCartToFavorites()
}
