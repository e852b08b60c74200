/*
 * Builds the request parameters for one page of items and fetches it. A trademark code selects
 * fetchTrademarkItems; otherwise a group code or tag selects fetchGroupsItems, followed by
 * repository.takeCheckedItemIds before the group response is returned. invoke copies the captured
 * filters into a fresh instance, adds the paging cursors and count, and runs it from label 0.
 * label records which request was made and decides what a resumed call returns.
 */
package app.checkout

import api.ApiService
import app.nav.CommonUtils
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation

internal class FetchListResponseLambda(
    val groupCode: String?,
    val cityId: Long,
    val sorting: SortingV2?,
    val address: Address?,
    val radius: Int?,
    val filters: List<*>?,
    val tag: String?,
    val trademarkCode: String?,
    val repository: CartSyncManager,
    completion: Continuation<Any?>? = null
) : suspend (String?, String?, Int) -> Any? {

    /**
     * Paging inputs set by invoke for each call; prevCursor is cleared once the request is sent.
     */
    private var prevCursor: String? = null
    private var nextCursor: String? = null
    private var count: Int = 0
    // Response kept while the checked ids are taken, returned on resumption.
    private var response: SingleListResponse<Any?>? = null
    var label: Int = 0

    override suspend operator fun invoke(cursorPrev: String?, cursorNext: String?, count: Int): Any? {
        val cont: FetchListResponseLambda = FetchListResponseLambda(
            groupCode, cityId, sorting, address, radius, filters, tag, trademarkCode, repository, null
        )
        cont.prevCursor = cursorPrev
        cont.nextCursor = cursorNext
        cont.count = count
        return cont.invokeSuspend(Unit)
    }

    suspend fun invokeSuspend(result: Any?): Any? {
        val repository: CartSyncManager = repository
        var value: Any? = result
        when (label) {
            0 -> {
                // LinkedHashMap keeps keys in insertion order; null inputs are left out, while
                // count is always put in.
                val params: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
                if (groupCode != null) {
                    params["group_code"] = groupCode
                }
                CommonUtils.putLong(cityId, params, "city_id")
                if (sorting != null) {
                    val choiceCategory: String = sorting.code
                    params["sorting_code"] = choiceCategory
                }
                // Example: latitude 55.7, longitude 37.6 and radius 500 give near_address =
                // {latitude: 55.7, longitude: 37.6, radius: 500}; a null radius is still put in.
                if (address != null) {
                    val pairLatitude = "latitude" to address.latitude
                    val pairLongitude = "longitude" to address.longitude
                    val radiusPair = "radius" to radius
                    val near = mapOf(pairLatitude, pairLongitude, radiusPair)
                    params["near_address"] = near
                }
                if (filters != null) {
                    params["filters"] = filters
                }
                if (tag != null) {
                    // A single tag is sent as a one-element list.
                    val tags = arrayOf(tag).asList()
                    params["tags"] = tags
                }
                if (trademarkCode != null) {
                    params["trademark_code"] = trademarkCode
                }
                if (prevCursor != null) {
                    params["cursor_prev"] = prevCursor
                }
                if (nextCursor != null) {
                    params["cursor_next"] = nextCursor
                }
                params["count"] = count
                // A trademark code takes precedence over group code and tag, and its response is
                // returned directly without taking checked ids.
                if (trademarkCode != null) {
                    val apiService: ApiService = repository.apiService
                    prevCursor = null
                    label = 1
                    value = apiService.fetchTrademarkItems(params)
                    return value as BaseListResponse<Any?>
                }
                // Without a trademark code, a group code or tag is required; otherwise
                // IllegalArgumentException is thrown before any request.
                if (groupCode == null && tag == null) {
                    throw IllegalArgumentException()
                }
                val apiService: ApiService = repository.apiService
                prevCursor = null
                label = 2
                value = apiService.fetchGroupsItems(params)
            }
            // Resumed after the trademark request: its result is returned as it came.
            1 -> return result as BaseListResponse<Any?>
            // Resumed after the group request: continue to the checked-id step below.
            2 -> {}
            3 -> return response
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        // Only group-list responses reach here; the response is kept in a field while
        // takeCheckedItemIds runs.
        val listResponse = value as SingleListResponse<Any?>
        response = listResponse
        // Label 3 makes a resumption after takeCheckedItemIds return the kept response rather than
        // fetch again; the value takeCheckedItemIds returns is discarded.
        label = 3
        repository.takeCheckedItemIds()
        return listResponse
    }
}
