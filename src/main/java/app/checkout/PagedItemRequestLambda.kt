/*
 * Requests one page of items similar to itemId in a city, building the query map from the page and
 * count the caller passes.
 */
package app.checkout

import com.quarovex.data.valueobject.Sorting

internal class PagedItemRequestLambda(
    private val cityId: Long,
    private val sorting: Sorting?,
    private val itemId: Long,
    private val owner: CartSyncManager,
) : suspend (Int, Int) -> Any? {
    override suspend operator fun invoke(page: Int, count: Int): Any? {
        val query = mutableMapOf<String, Any>().apply {
            put("city_id", cityId)
            // Relevance and null sorting send no sorting key.
            if (sorting != null && sorting !is Sorting.Relevance) put("sorting", listOf(sorting))
            put("item_id", itemId)
            put("page", page)
            put("count", count)
        }
        return owner.apiService.fetchSimilarItems(query)
    }
}
