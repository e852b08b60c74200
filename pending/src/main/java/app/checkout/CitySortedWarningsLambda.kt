package app.checkout

import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.SortingV2
import com.quarovex.data.valueobject.Item

class CitySortedWarningsLambda(
    private val cityId: Long,
    private val sorting: SortingV2?,
    private val query: String?,
    private val repository: CartSyncManager
) : suspend (String?, String?, Int) -> Any? {

    override suspend operator fun invoke(
        cursorPrev: String?,
        cursorNext: String?,
        count: Int
    ): SingleListResponse<Item> = repository.apiService.fetchFavorites(
        mutableMapOf<String, Any>().apply {
            put("city_id", cityId)
            sorting?.let {
                put("sorting_code", it.code)
            }
            // A null or empty query is left out. Otherwise it is sent trimmed, so a query of only
            // spaces goes as "".
            if (!query.isNullOrEmpty()) {
                put("query", query.trim())
            }
            cursorPrev?.let {
                put("cursor_prev", it)
            }
            cursorNext?.let {
                put("cursor_next", it)
            }
            put("count", count)
        }
    ).apply {
        repository.enrichItems(items)
        val ignore = repository.preferences.getRemovedCartWarnings()
        // Warnings whose code is in the removed list are dropped. A null warnings list stays null.
        meta.warnings = meta.warnings?.filter { it.code !in ignore }
    }
}
