package app.checkout

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarovex.data.api.base.BaseListResponse

/**
 * Makes the paging source of a list the server gives page by page (pages from 1, [request] takes
 * the page and its size). [kind] is the index the merged factories were called with (1: the items
 * a client may ask a manufacturer about).
 */
class PagerSourceFactory(
    private val request: suspend (Int, Int) -> BaseListResponse<*>,
    private val kind: Int,
) : () -> PagingSource<Int, Any> {

    override fun invoke(): PagingSource<Int, Any> = object : PagingSource<Int, Any>() {
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
            val page = params.key ?: 1
            val items = request(page, params.loadSize).items.filterNotNull()
            LoadResult.Page(items, if (page > 1) page - 1 else null, if (items.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
