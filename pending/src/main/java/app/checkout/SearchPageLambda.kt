/*
 * Builds and sends the request for one page of item search. An ordered parameter map gets the
 * optional query, sorting, location and filters, along with the city id, the page cursors and the
 * count. The response's items then go through the repository's enrichItems, and for a non-empty
 * query the page with no previous cursor is also reported through pushCartUpdate, together with
 * whether any items came back.
 */
package app.checkout

import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2

internal class SearchPageLambda(
    private val query: String?,
    private val cityId: Long,
    private val sorting: SortingV2?,
    private val address: Address?,
    private val radius: Int?,
    private val filters: List<Any>?,
    private val repository: CartSyncManager
) {
    suspend operator fun invoke(prevCursor: String?, nextCursor: String?, count: Int): SingleListResponse {
        val params = LinkedHashMap<String, Any>()
        // Only the sent value is trimmed; the reporting check below tests the query as given.
        if (query != null) params["query"] = query.trim().toString()
        CommonUtils.putLong(cityId, params, "city_id")
        if (sorting != null) params["sorting_code"] = sorting.getCode()
        if (address != null) {
            val lat = address.getLatitude()
            val lng = address.getLongitude()
            // The radius is sent inside near_address and may be a null entry when no radius was
            // set.
            params["near_address"] = mapOf(
                Pair("latitude", lat), Pair("longitude", lng), Pair("radius", radius)
            )
        }
        if (filters != null) params["filters"] = filters
        // Either cursor, both, or neither may be present; the first page request usually carries
        // none.
        if (prevCursor != null) params["cursor_prev"] = prevCursor
        if (nextCursor != null) params["cursor_next"] = nextCursor
        params["count"] = Integer.valueOf(count)
        val page = repository.apiService.searchItems(params)
        repository.enrichItems(page.items)
        // Only the first page of a non-empty query is reported
        if (page.meta.prevCursor() == null && query != null && query.length != 0) {
            repository.pushCartUpdate(query, page.items.isNotEmpty(), cityId)
        }
        return page
    }
}
