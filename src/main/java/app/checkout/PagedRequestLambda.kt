/*
 * Two page-request function objects, each called with a page number and a count. The first builds
 * an ordered request map for dialog items, and the second passes its stored flag and the page
 * arguments straight to the advices API.
 */
package app.checkout

import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.DialogItem

class PagedRequestLambda(
    private val query: String?,
    private val owner: CitiesRepository
) : suspend (Int, Int) -> SingleListResponse<DialogItem> {
    override suspend fun invoke(page: Int, count: Int): SingleListResponse<DialogItem> {
        val requestMap = LinkedHashMap<String, Any>().apply {
            // A null or empty query leaves the key out, while a query of only spaces is still
            // sent, trimmed to an empty string.
            if (!query.isNullOrEmpty()) {
                put("query", query.trim())
            }
            put("page", page)
            put("count", count)
        }
        return owner.apiService.fetchDialogItems(requestMap)
    }
}

class AdvicesPageRequestLambda(
    private val useCase: AdviceFavoriteUseCase,
    private val forceRefresh: Boolean?
) : suspend (Int, Int) -> Any? {
    override suspend fun invoke(page: Int, count: Int): Any? {
        return useCase.api.fetchAdvices(forceRefresh, page, count)
    }
}
