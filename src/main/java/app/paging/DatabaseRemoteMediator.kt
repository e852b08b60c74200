/*
 * Keeps the Feature rows stored under one tag in the Room database in step with a paged network
 * list. Each load picks a key, calls apiCall, and then writes the items and a new remote key in
 * one transaction. The key is a running count of rows stored for the tag, kept as a string, and
 * the next APPEND passes it to apiCall as the second argument.
 */
package app.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import retrofit2.HttpException
import app.dao.favoriteItemDao
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Feature
import com.quarovex.data.valueobject.RemoteKey
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class DatabaseRemoteMediator(
    private val tag: String,
    private val database: MaDatabase,
    private val apiCall: suspend (Nothing?, String?, Int) -> BaseListResponse<*>,
    private val deleteAll: suspend () -> Unit,
    private val insertAll: suspend (items: List<Feature>) -> Unit
) : RemoteMediator<Int, Feature>() {

    /**
     * Runs inside a transaction opened by load. If the tag has no key yet, it is seeded with the
     * tag's current row count, so appends continue after rows already stored.
     */
    private suspend fun appendKeyTransaction(): RemoteKey {
        if (dao.getRemoteKey(tag) == null) {
            dao.insertOrReplace(RemoteKey(tag, dao.getCount(tag).toString()))
        }
        return dao.getRemoteKey(tag)
            .takeIf { it != null }
            ?: throw RuntimeException("Couldn't find remote key")
    }

    private suspend fun insertResponseTransaction(loadType: LoadType, response: BaseListResponse<*>) {
        // A refresh removes the old rows and the key first, so the new key counts up from 0.
        if (loadType == LoadType.REFRESH) {
            deleteAll()
            dao.deleteRemoteKey(tag)
        }
        @Suppress("UNCHECKED_CAST")
        insertAll(response.items as List<Feature>)
        // The page size is added to the stored offset. For example, key "20" plus 10 items gives
        // "30".
        val lastKey = (dao.getRemoteKey(tag)?.nextKey?.toIntOrNull() ?: 0) + response.items.size
        dao.insertOrReplace(RemoteKey(tag, lastKey.toString()))
    }

    /**
     * Set at construction, before any load call can reach the transaction helpers that use it.
     */
    private val dao = database.favoriteItemDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Feature>
    ): MediatorResult {
        return withContext(Dispatchers.IO) {
            // Only IOException and HttpException become MediatorResult.Error; any other exception
            // propagates out of load.
            try {
                val nextKey = when (loadType) {
                    LoadType.REFRESH -> {
                        null
                    }
                    LoadType.PREPEND -> {
                        // Rows are only added at the end, so prepend reports the end of pagination
                        // at once.
                        return@withContext MediatorResult.Success(endOfPaginationReached = true)
                    }
                    LoadType.APPEND -> {
                        // A stored key whose nextKey is null ends pagination without a request.
                        database.withTransaction(::appendKeyTransaction).nextKey
                            ?: return@withContext MediatorResult.Success(
                                endOfPaginationReached = true
                            )
                    }
                }

                // The first argument is always null. A refresh asks for initialLoadSize items and
                // later pages ask for pageSize.
                val response = apiCall(
                    null,
                    nextKey,
                    if (loadType == LoadType.REFRESH) {
                        state.config.initialLoadSize
                    } else {
                        state.config.pageSize
                    }
                )

                database.withTransaction {
                    insertResponseTransaction(loadType, response)
                }

                // Pagination ends when the response meta gives no next cursor.
                MediatorResult.Success(endOfPaginationReached = response.meta.nextCursor() == null)
            } catch (e: IOException) {
                MediatorResult.Error(e)
            } catch (e: HttpException) {
                MediatorResult.Error(e)
            }
        }
    }

}
