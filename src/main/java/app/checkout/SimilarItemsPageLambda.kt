/*
 * Builds the request map for similar items from the fixed item and city ids, the optional query
 * fields and the paging cursors. It then calls the API and passes the response's items to the
 * repository's enrichItems before returning the response. Sorting, filters and the cursors go into
 * the map only when they are non-null.
 */
package app.checkout

import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2
import app.nav.CommonUtils

// Loads one page of items between the given cursors and stores its items.
class SimilarItemsPageLambda(
    private val itemId: Long,
    private val cityId: Long,
    private val sortingV2: SortingV2?,
    private val address: Address?,
    private val radius: Int?,
    private val filters: List<*>?,
    private val repository: CartSyncManager
) : suspend (String?, String?, Int) -> Any? {
    override suspend operator fun invoke(prevKey: String?, nextKey: String?, limit: Int): SingleListResponse<*> {
        val params = LinkedHashMap<String, Any?>()
        CommonUtils.putLong(itemId, params, "item_id")
        CommonUtils.putLong(cityId, params, "city_id")
        sortingV2?.let {
            params["sorting_code"] = it.code
        }
        val latitude = address?.latitude
        val longitude = address?.longitude
        // near_address is added whenever address is present, even when some of its entries are
        // null. For example, a null radius gives that entry the value null.
        if (address != null) {
            val nearAddress = mapOf(
                "latitude" to latitude,
                "longitude" to longitude,
                "radius" to radius
            )
            params["near_address"] = nearAddress
        }
        filters?.let { params["filters"] = it }
        // Both cursors can go out together; a request with neither key sends no cursor entries.
        prevKey?.let { params["cursor_prev"] = it }
        nextKey?.let { params["cursor_next"] = it }
        // count is always sent, and it is taken straight from limit.
        params["count"] = limit
        val response = repository.apiService.fetchSimilarItems(params)
        repository.enrichItems(response.items)
        return response
    }
}
