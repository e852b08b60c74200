package app.cart

import app.checkout.InsertClosedCartWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncFavoritesLambda(
    private val viewModel: ItemsViewModel,
    private val cartId: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The repository work for the cart runs on the IO dispatcher
        withContext(Dispatchers.IO) {
            // withContext suspends until this block and any coroutines started in its scope
            // finish.
            InsertClosedCartWarning(viewModel.itemsRepository, cartId).invoke(this)
        }
    }
}
