package app.dao

import androidx.room.RoomDatabase
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.RemoteKey

/**
 * Where each list that pages from the server into Room stands (remote_keys: the next page's key
 * by tag), and how many rows of such a list are stored: the orders of the tag's type ("over" for
 * "over_orders").
 */
class RemoteKeyDao(private val database: RoomDatabase) {

    fun getRemoteKey(tag: String): RemoteKey? =
        database.query("SELECT tag, nextKey FROM remote_keys WHERE tag = ?", arrayOf(tag)).use {
            if (it.moveToFirst()) RemoteKey(it.getString(0), if (it.isNull(1)) null else it.getString(1)) else null
        }

    fun insertOrReplace(key: RemoteKey) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO remote_keys (tag, nextKey) VALUES (?, ?)", arrayOf(key.tag, key.nextKey)
        )
    }

    fun deleteRemoteKey(tag: String) {
        database.openHelper.writableDatabase.execSQL("DELETE FROM remote_keys WHERE tag = ?", arrayOf(tag))
    }

    fun getCount(tag: String): Int =
        database.query("SELECT COUNT(*) FROM orders WHERE type = ?", arrayOf(tag.removeSuffix("_orders"))).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
}

/** The remote keys' DAO (the paging mediator asks the database for it under this name). */
fun MaDatabase.favoriteItemDao() = RemoteKeyDao(this)
