package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarovex.data.api.base.BaseListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * A list the shop pages by cursors, read forwards: [fetch] is asked with (cursor_prev, cursor_next,
 * count) and answers a list response; the key of a page is the cursor it was asked with (null: the
 * first page), the next key the response's next cursor. The first page's meta goes to [meta].
 */
class FlowStateHolder(
    private val fetch: suspend (String?, String?, Int) -> Any?,
    private val meta: MutableStateFlow<*> = MutableStateFlow<Any?>(null),
) : PagingSource<String, Any>() {

    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> = withContext(Dispatchers.IO) {
        try {
            val response = fetch(null, params.key, params.loadSize) as BaseListResponse<*>
            if (params.key == null) (meta as MutableStateFlow<Any?>).value = response.meta
            LoadResult.Page(
                data = response.items.filterNotNull(),
                prevKey = null,
                nextKey = response.meta.nextCursor()?.takeIf { it != params.key && response.items.isNotEmpty() },
            )
        } catch (t: Throwable) {
            LoadResult.Error(t)
        }
    }
}
