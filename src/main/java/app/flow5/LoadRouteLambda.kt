/*
 * Fetches cart items by casting the view model's itemsDao to CartDao.
 */
package app.flow5

import app.dao.CartDao

internal class LoadRouteLambda(
    private val viewModel: StockStoresViewModel
) {
    suspend operator fun invoke() = (viewModel.itemsRepository.itemsDao as CartDao).getCartItems()
}
