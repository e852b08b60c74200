package app.paging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes the paging source of a list the server gives by cursors: [load] takes the previous-page
 * cursor, the next-page cursor and the count, and answers a list response whose meta holds the
 * cursors around it. [kind] is the index the merged factories were called with (13: a dialog's
 * messages). The first page's meta goes to [meta] when one is given.
 */
class PagingSourceProvider(
    private val load: suspend (String?, String?, Int) -> Any?,
    private val kind: Int,
    private val meta: MutableStateFlow<in Meta?>? = null,
) : () -> PagingSource<String, Any> {

    override fun invoke(): PagingSource<String, Any> = object : PagingSource<String, Any>() {
        override fun getRefreshKey(state: PagingState<String, Any>): String? = null

        // On the IO threads, as MetaPagingSource loads: a page's rows read the device's database.
        override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> = withContext(Dispatchers.IO) { try {
            val prepend = params is LoadParams.Prepend
            val response = load(if (prepend) params.key else null, if (prepend) null else params.key, params.loadSize) as BaseListResponse<*>
            if (params.key == null) meta?.value = response.meta
            LoadResult.Page(response.items.filterNotNull(), response.meta.prevCursor(), response.meta.nextCursor())
        } catch (e: Exception) {
            LoadResult.Error(e)
        } }
    }
}
