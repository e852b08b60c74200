package app.flow

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.checkout.CartSyncManager
import app.checkout.CityPageLambda
import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The client's favourite items in the current city that match [query] (all of them when it is
 * empty), sorted by the first sorting of [filterables], [pageSize] a page. Each page generation
 * comes with the meta of the first page (its warnings and empty-list info); that page is asked
 * once, first for the meta and then handed to the pager.
 */
fun CartSyncManager.getProductsForSearch(query: String, filterables: List<ItemFilterable>, pageSize: Int): Flow<Pair<PagingData<Item>, Meta?>> = flow {
    val sorting = filterables.filterIsInstance<ItemFilterable.SortFilterableV2>().firstOrNull()?.sorting
    val cityId = citiesDao.getCurrentCityId() ?: 0L
    val fetch: suspend (Int, Int) -> SingleListResponse<Item> = { page, count ->
        val params = linkedMapOf<String, Any>("city_id" to cityId, "page" to page, "count" to count)
        if (query.isNotEmpty()) params["query"] = query
        sorting?.let { params["sorting_code"] = it.code }
        apiService.fetchFavorites(params).also { enrichItems(it.items) }
    }
    // A failed first request leaves the meta empty; the pager asks again and shows the error.
    val first = runCatching { fetch(1, pageSize) }.getOrNull()
    var firstPage = first
    val pager = Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize)) {
        MetaPagingSource<Item>({ page, count -> firstPage?.takeIf { page == 1 }?.also { firstPage = null } ?: fetch(page, count) })
    }
    emitAll(pager.flow.map { it to first?.meta })
}

/** The recommendations shown under the favourites for the city, 20 a page. */
fun CartSyncManager.getFavorites(cityId: Long): Flow<PagingData<Item>> =
    Pager(PagingConfig(pageSize = 20)) {
        MetaPagingSource<Item>({ page, count -> CityPageLambda(0, cityId, this)(page, count) as BaseListResponse<*> })
    }.flow
