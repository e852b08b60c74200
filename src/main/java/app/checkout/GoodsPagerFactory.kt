/*
 * Builds a Paging pager of items for one goods id in a city, optionally near an address within a
 * radius and ordered by a sort code. Each call creates its own meta state flow and a load function
 * that turns two cursors and a count into a request map. Both go into a PagingSourceProvider
 * behind a Pager. The returned PagerWithMeta pairs that pager with the same meta flow.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.PagerWithMeta
import app.paging.PagingSourceProvider
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.Item
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.MutableStateFlow

class GoodsPagerFactory(
    private val goodsId: Long,
    private val address: Address?,
    private val radius: Int?,
    private val sorting: SortingV2?,
    private val repository: CartSyncManager,
) {

    suspend operator fun invoke(cityId: Long): PagerWithMeta {
        val pagingConfig = PagingConfig(pageSize = PAGE_SIZE)
        val meta = MutableStateFlow<Meta?>(null)
        // Each cursor is added only when non-null, so a load with neither cursor sends no cursor
        // keys. Each page's items go through enrichItems before the page is returned.
        val loadFn: suspend (String?, String?, Int) -> SingleListResponse<Item> =
            { prev, next, count ->
                val params = linkedMapOf<String, Any>()
                params["goods_id"] = goodsId
                params["city_id"] = cityId

                address?.let {
                    // radius is nested only when an address exists, and mapOf keeps it even if it
                    // is null.
                    params["near_address"] = mapOf(
                        "latitude" to it.latitude,
                        "longitude" to it.longitude,
                        "radius" to radius
                    )
                }

                sorting?.let { params["sorting_code"] = it.code }

                prev?.let { params["cursor_prev"] = it }
                next?.let { params["cursor_next"] = it }

                params["count"] = count

                val page = repository.apiService.fetchGoodsItems(params)
                repository.enrichItems(page.items)
                page
            }
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = PagingSourceProvider(loadFn, 5, meta)
        )
        return PagerWithMeta(pager, meta)
    }

    private companion object {
        /**
         * Only the page size is set, so PagingConfig's initial load size defaults to three pages,
         * which is 60 items.
         */
        const val PAGE_SIZE: Int = 20
    }

}
