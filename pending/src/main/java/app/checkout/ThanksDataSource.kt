/*
 * Supplies the hooks of a NetworkBoundResource. fetch takes the items from the API response, save
 * replaces the stored thanks inside one transaction, and observe returns a Room flow over the
 * stored rows.
 */
package app.checkout

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import app.dao.RoomQueryCallable
import app.dao.ThanksDao
import app.resource.NetworkBoundResource

import com.quarovex.data.api.base.SingleListResponse

import kotlinx.coroutines.flow.Flow

class ThanksDataSource(
    val repository: ThanksRepository,
    val limit: Int?
) : NetworkBoundResource() {

    override suspend fun fetch(): Any? = ((repository.api.fetchThanks(limit) as SingleListResponse).items)

    override fun observe(value: Any?): Flow<Any?> {
        val dao = repository.thanksDao
        // Rows not yet viewed come first, since false sorts before true in ASC order. Within each
        // group, higher sort values come first.
        val query = RoomSQLiteQuery.acquire(
            "SELECT thanks.id, thanks.name, thanks.image_url, thanks.link_url, thanks.share_text, thanks.sort, thanks.rating, viewed_thanks.thanks_id IS NOT NULL as is_viewed FROM thanks LEFT JOIN viewed_thanks ON thanks.id == viewed_thanks.thanks_id ORDER BY is_viewed ASC, thanks.sort DESC",
            0
        )
        // Because both tables are listed, the query runs again whenever thanks or viewed_thanks
        // changes, so marking an item viewed reorders the list.
        return CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("thanks", "viewed_thanks"),
            RoomQueryCallable(dao, query, 5)
        )
    }

    override suspend fun save(model: Any?) {
        val data = model as List<*>
        val dao = repository.thanksDao
        val database = dao.database
        database.beginTransaction()
        try {
            ThanksDao.replaceThanks(dao, data)
            database.setTransactionSuccessful()
        } finally {
            // If replaceThanks throws, the transaction ends without being marked successful, so
            // the replacement is rolled back.
            database.endTransaction()
        }
    }
}
