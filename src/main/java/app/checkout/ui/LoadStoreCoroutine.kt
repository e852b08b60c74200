/*
 * Returns the cart items by reading the repository's items DAO as a CartDao. The cast throws if
 * the DAO is of another type.
 */
package app.checkout.ui

import app.dao.CartDao

suspend fun loadStoreCoroutine(
    viewModel : StoresForOrderViewModel
) = (viewModel.itemsRepository.itemsDao as CartDao).getCartItems()
