/*
 * Stand-in for androidx.room:room-paging's LimitOffsetPagingSource, which the registry serves
 * only with a newer Room than the build's 2.6.1: pages a Room query with LIMIT and OFFSET, and
 * invalidates itself when one of the query's tables changes.
 */
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        // The observer is added once, at construction, whereas Room's own class adds it on the
        // first load.
        db.invalidationTracker.addWeakObserver(observer)
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        try {
            // The count and the page run as two queries with no transaction around them; Room's
            // class runs its first load inside one transaction.
            val total = count()
            val offset = when (params) {
                is LoadParams.Prepend -> maxOf(0, params.key - params.loadSize)
                else -> params.key ?: 0
            }
            val limit = if (params is LoadParams.Prepend) minOf(params.loadSize, params.key) else params.loadSize
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset", sourceQuery.argCount)
            query.copyArgumentsFrom(sourceQuery)
            val rows = try {
                db.query(query).use { convertRows(it) }
            } finally {
                query.release()
            }
            val next = offset + rows.size
            LoadResult.Page(
                data = rows,
                prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
                nextKey = if (rows.isEmpty() || next >= total) null else next,
                itemsBefore = offset,
                itemsAfter = maxOf(0, total - next),
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        return try {
            db.query(query).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        } finally {
            query.release()
        }
    }
}
