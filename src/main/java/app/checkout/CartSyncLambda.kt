/*
 * Sends the local cart to the server and stores the cart the server returns in its place. Flag
 * chooses between unsynced items and all items, and two booleans choose which item fields are
 * sent. The local replacement runs in one database transaction. Any error is printed and invoke
 * still returns normally.
 */
package app.checkout

import app.dao.CartDao
import app.data.queries.replaceCartItems
import com.quarovex.data.valueobject.CartItem

class CartSyncLambda(
    private val flag: Boolean,
    private val repository: CartSyncManager,
    private val included: Boolean,
    private val excluded: Boolean,
) {
    suspend operator fun invoke() {
        val cartDao: CartDao = this.repository.itemsDao as CartDao
        try {
            val items: List<CartItem> = if (this.flag) {
                cartDao.getUnsyncedCartItems()
            } else {
                cartDao.getCartItems()
            }
            // Each item always gets "id". It gets "quantity" only when included is true and
            // "is_selected" only when excluded is true.
            val jsonItems = ArrayList<Map<String, Any?>>(items.size)
            for (entity: CartItem in items) {
                val item = LinkedHashMap<String, Any?>()
                item["id"] = entity.itemId
                if (this.included) {
                    item["quantity"] = entity.quantity
                }
                if (this.excluded) {
                    item["is_selected"] = entity.isChecked
                }
                jsonItems.add(item)
            }
            val root = LinkedHashMap<String, Any?>()
            root["items"] = jsonItems
            val response = this.repository.apiService.fetchOnlineCart(root)
            // If replaceCartItems throws, setTransactionSuccessful is skipped, so endTransaction
            // rolls the replacement back and the old rows stay.
            cartDao.database.beginTransaction()
            try {
                cartDao.replaceCartItems(response.items)
                cartDao.database.setTransactionSuccessful()
            } finally {
                cartDao.database.endTransaction()
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
