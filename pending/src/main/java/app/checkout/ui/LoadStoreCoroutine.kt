package app.checkout.ui

/**
 * Delegates straight to the items repository for the cart items.
 */
suspend fun loadStoreCoroutine(
    viewModel : StoresForOrderViewModel
) = viewModel.itemsRepository.getCartItems()
