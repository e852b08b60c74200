/*
 * Maps the pager's offset keys onto the page and limit arguments of apiCall, dropping the part of
 * a page that lies before the offset. Metadata from the first page is published to the meta flow,
 * and onLoaded may rewrite each page's items.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

open class MetaPagingSource<T : Any>(
    private val apiCall: suspend (page: Int, pageSize: Int) -> BaseListResponse<*>,
    private val meta: MutableStateFlow<in Meta?> = MutableStateFlow(null),
    private val onLoaded: (suspend (result: List<T>) -> List<T>)? = null
) :
    PagingSource<Int, T>() {

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return withContext(Dispatchers.IO) {
            try {
                val offset = params.key ?: 0 // Текущий offset (начальное значение = 0)
                val limit = params.loadSize // Размер страницы из params
                // For offset 25 and limit 10, this requests page 3 (items 20 to 29) and drops 5
                // items so the page starts at 25. Offsets stop matching page boundaries when the
                // initial load size differs from the page size.
                val page = (offset / limit) + 1 // Вычисляем номер страницы
                val bufferItems = offset % limit // Вычисляем количество "лишних" элементов

                val response = apiCall(page, limit) // Выполняем запрос с параметрами `page` и `limit`
                val size = response.items.size // Количество элементов, полученных из ответа
                @Suppress("UNCHECKED_CAST")
                var items: List<T> = response.items as List<T>

                // Отбрасываем элементы страницы, стоящие до текущего offset
                if (bufferItems > 0) {
                    items = items.drop(bufferItems)
                }
                // A short or empty page ends the list. The key advances by the kept items, counted
                // before onLoaded runs, so filtering there does not shift offsets.
                val nextKey = when {
                    size == 0 || size < limit -> null
                    else -> offset + items.size // Увеличиваем offset
                }

                items = onLoaded?.invoke(items) ?: items

                if (offset == 0) {
                    meta.value = response.meta
                }

                // prevKey is always null, so the list only grows forward.
                LoadResult.Page(items, null, nextKey)
            } catch (t: Throwable) {
                LoadResult.Error(t)
            }
        }
    }


}
