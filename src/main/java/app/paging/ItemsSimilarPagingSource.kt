/*
 * Loads pages of items for Paging through a cursor-based api call, with string cursors as keys.
 * Each load stores the response meta in a state flow. The next load compares its key with that
 * meta's refresh cursor to decide whether to wait first. When there is no next cursor, the refresh
 * cursor becomes the next key, so appending keeps reloading it with a delay.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.checkout.PageLoadLambda
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class ItemsSimilarPagingSource  constructor (
    private val apiCall: PageLoadLambda
): PagingSource<String, Any>() {

    /**
     * Needed because nextKey can repeat the key just loaded when it falls back to the refresh
     * cursor, and Paging rejects a repeated key otherwise.
     */
    override val keyReuseSupported: Boolean = true
    private var stateFlow: MutableStateFlow<Meta?> = MutableStateFlow(null)

    /**
     * Refresh restarts from the next key of the page nearest the anchor, not from that page's own
     * key.
     */
    override fun getRefreshKey(state: PagingState<String, Any>) = state.anchorPosition?.let {
        state.closestPageToPosition(it)?.nextKey
    }

    /* Возвращаем или позицию предыдущей страницы или позицию следующей */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {

        return withContext(Dispatchers.IO) {

            try {

                // The first load has a null key and never waits. A repeat of the stored refresh
                // cursor waits 2000 ms.
                if (params.key != null && params.key == stateFlow.value?.refreshCursor()) {
                    delay(2000)
                }
                /* При первоначальной загрузке ключ null, само загрузится правильным значением */
                val response = (when (params) {
                    is LoadParams.Prepend -> {
                        // Prepend passes its key as the first argument, while append and refresh
                        // pass it as the second.
                        apiCall.invoke(params.key, null, params.loadSize)
                    }
                    is LoadParams.Append -> {
                        apiCall.invoke(null, params.key, params.loadSize)
                    }
                    is LoadParams.Refresh -> {
                        apiCall.invoke(null, params.key, params.loadSize)
                    }
                }) as BaseListResponse<*>

                val meta = response.meta
                // Stored before the page is returned so the next load compares against this
                // response.
                stateFlow.value = meta

                LoadResult.Page(
                    data = response.items.filterNotNull(),
                    prevKey = meta.prevCursor(),
                    nextKey = meta.nextCursor() ?: meta.refreshCursor()
                )
            } catch (throwable: Throwable) {
                // Any failure, including a response that is not a BaseListResponse, becomes an
                // error result instead of being thrown.
                LoadResult.Error(throwable)
            }
        }
    }


}
