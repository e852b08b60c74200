/*
 * Inserts a ClosedCartWarning holding the given cart message through the items DAO when invoked.
 */
package app.checkout

import com.quarovex.data.valueobject.ClosedCartWarning
import kotlinx.coroutines.CoroutineScope

class InsertClosedCartWarning(
    private val repository: CartSyncManager,
    private val cartMessage: String,
) {
    suspend operator fun invoke(store: CoroutineScope) {
        repository.itemsDao.insert(ClosedCartWarning(cartMessage))
    }
}
