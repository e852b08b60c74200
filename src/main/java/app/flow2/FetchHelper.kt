/*
 * Pulls every page of a fetcher upward from its stored cursor, but only when the recorded last
 * success is older than the fetcher's TTL. It then records a new success time in RemoteMetaDao
 * under the class's simple name. Each page is requested through retry and stored by handleResponse
 * before the cursor is read again, so the next request starts one past the newest stored page. Any
 * failure deletes the record and rethrows.
 */
package app.flow2

import com.quarovex.data.valueobject.LastSuccess
import app.common.retry
import app.dao.RemoteMetaDao
import kotlin.reflect.KClass

abstract class FetchHelper(
    val dao: RemoteMetaDao,
    val typeClass : KClass<*>
) {
    protected abstract val fetcher: BaseFetcher

    suspend fun fetchAllPages() {
        if (!isStale()) return
        // false when nothing is stored yet, otherwise left unset
        val refresh = if (fetcher.getNextPage() == null) false else null
        val from = fetcher.getNextPage()?.let { it + 1L }
        try {
            var apiResponse = retry {
                fetcher.fetchPage(
                    page = from,
                    skipRemoteFlags = refresh,
                    direction = "up",
                    limit = 400
                )
            }
            fetcher.handleResponse(apiResponse = apiResponse)
            do {
                val from0 = fetcher.getNextPage()?.plus(1L)
                // A page of exactly 400 items means more may follow: a page of 400 items leads to
                // another request, while a page of 123 ends the loop.
                if (apiResponse.items.size != 400) break
                apiResponse = retry {
                    fetcher.fetchPage(
                        page = from0,
                        skipRemoteFlags = refresh,
                        direction = "up",
                        limit = 400
                    )
                }
                fetcher.handleResponse(apiResponse = apiResponse)
            } while (true)
            // With no simple name, no success is recorded, and isStale returns true on every later
            // call.
            val tag = typeClass.simpleName ?: return

            dao.upsert(
                LastSuccess(
                    tag = tag,
                    extraParams = "",
                    timestamp = System.currentTimeMillis() / 1000
                )
            )
        } catch (throwable: Throwable) {
            // Dropping the record forces a refetch next time; the rethrow lets FetcherResourceProducer
            // emit the error.
            typeClass.simpleName?.let { dao.deleteByTag(it) }
            throw throwable
        }
    }

    suspend fun isStale(): Boolean {
        // Stale when no history is recorded or the last success is older than the TTL
        val tag = typeClass.simpleName?: return true
        return dao.isStale(tag, "", fetcher.getTtlSeconds())
    }
}
