/*
 * Reads when the current item was last chatted about from the items_chatted table through a raw
 * Room query, then compares that time with one day.
 */
package app.itemdetails

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.TimeUnit

class ItemChatRecentCheck(private val viewModel: ItemDetailsViewModel) {

    // True when the item was never chatted about or the last chat is older than a day.
    suspend fun check(): Boolean {
        val repository = viewModel.appRepository
        // The !! throws if no item is loaded yet.
        val itemId = viewModel.itemsFlow.value.data!!.id
        val dao = repository.itemsChattedDao
        val query = RoomSQLiteQuery.acquire("SELECT created_at FROM items_chatted WHERE item_id = ?", 1)
        query.bindLong(1, itemId)
        val db = dao.db
        // The query below blocks the calling thread, and Room rejects this inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction()
        var lastAccessTime: Long? = null
        val cursor = androidx.room.util.query(db, query, false, null)
        try {
            // Only the first row returned is read, and a NULL created_at is treated like no row.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                lastAccessTime = cursor.getLong(0)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return if (lastAccessTime != null) {
            // If the last chat was 25 hours ago, 90,000,000 ms is greater than 86,400,000 ms, so
            // this returns true.
            System.currentTimeMillis() - lastAccessTime > TimeUnit.DAYS.toMillis(1)
        } else {
            true
        }

    }
}
