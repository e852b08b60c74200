/*
 * Fetches the current cart items by reading the view model's items DAO as a CartDao.
 */
package app.multiorder

import app.dao.CartDao
import kotlinx.coroutines.CoroutineScope

internal class AddressLoadLambda(private val viewModel: MultiOrderViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) =
        (viewModel.itemsRepository.itemsDao as CartDao).getCartItems()

}
