/*
 * Returns one of three results, chosen by kind: for 0 and 1, the items of one of two API calls;
 * for any other value, a sharing URL. In that last case it reads checked cart rows with a positive
 * quantity from the local database, oldest first, and sends them to the share endpoint. The result
 * type is Any? because the branches return different types.
 */
package app.checkout

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.action.SuspendAction
import app.dao.CartDao
import com.quarovex.data.valueobject.CartItem

class CartFetchAction(
    private val dao: CartSyncManager,
    private val kind: Int
) : SuspendAction<Any?>() {

    /**
     * Only 0 and 1 are matched, so kind 2, -1 or any other number all take the share branch.
     */
    override suspend fun execute(): Any? = when (kind) {
        0 -> dao.apiService.fetchMainNorteNex().items
        1 -> dao.apiService.fetchSearchQueries().items
        else -> {
            val params = linkedMapOf<String, Any>()
            // The cast throws ClassCastException if itemsDao is not a CartDao, and the raw query
            // needs that DAO's database.
            val e = dao.itemsDao as CartDao
            val _statement =
                RoomSQLiteQuery.acquire(
                    "SELECT * FROM cart_items WHERE is_checked = 1 AND quantity > 0 ORDER BY created_at ASC",
                    0
                )
            // Room throws here if a suspending transaction is active, because the query below
            // blocks the calling thread.
            e.database.assertNotSuspendingTransaction()
            val _adapted = query(
                e.database,
                _statement,
                false,
                null
            )
            // The finally block closes the cursor and releases the statement even if a column
            // lookup throws, for example when is_synced is missing.
            val _result = try {
                val _cursorIndexOfItemId =
                    getColumnIndexOrThrow(_adapted, "item_id")
                val _cursorIndexOfQuantity =
                    getColumnIndexOrThrow(_adapted, "quantity")
                val _cursorIndexOfIsChecked =
                    getColumnIndexOrThrow(_adapted, "is_checked")
                val _cursorIndexOfIsSynced =
                    getColumnIndexOrThrow(_adapted, "is_synced")
                val _cursorIndexOfCreatedAt =
                    getColumnIndexOrThrow(_adapted, "created_at")
                // The list is sized from the row count. Boolean columns are stored as integers, so
                // any nonzero value, such as 2, reads as true.
                val _list = ArrayList<CartItem>(_adapted.count)
                while (_adapted.moveToNext()) {
                    val _item: CartItem
                    val _tmpItemId: Long
                    _tmpItemId = _adapted.getLong(_cursorIndexOfItemId)
                    val _tmpQuantity: Int
                    _tmpQuantity = _adapted.getInt(_cursorIndexOfQuantity)
                    val _tmpIsChecked: Boolean
                    _tmpIsChecked = _adapted.getInt(_cursorIndexOfIsChecked) != 0
                    val _tmpIsSynced: Boolean
                    _tmpIsSynced = _adapted.getInt(_cursorIndexOfIsSynced) != 0
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _adapted.getLong(_cursorIndexOfCreatedAt)
                    _item = CartItem(
                        _tmpItemId,
                        _tmpQuantity,
                        _tmpIsChecked,
                        _tmpIsSynced,
                        _tmpCreatedAt
                    )
                    _list.add(_item)
                }
                _list
            } finally {
                _adapted.close()
                _statement.release()
            }
            // When no row matches, an empty list is still sent.
            params["items"] = _result
            dao.apiService.shareItems(params).sharingUrl
        }
    }
}
