/*
 * Builds the parameter map for one search page and calls fetchOrderedItems with it, returning the
 * reply as it comes.
 */
package app.checkout

import java.util.LinkedHashMap

class SearchRequestBuilder(
    private val cityId: Long,
    val query: String?,
    val repository: CartSyncManager
) : suspend (Int, Int) -> Any? {
    override suspend operator fun invoke(page: Int, count: Int): Any? {
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        params["city_id"] = cityId
        // Null or empty queries leave the key out, while a whitespace-only query such as " "
        // passes and is sent trimmed to an empty string.
        if (query != null && query.isNotEmpty()) {
            params.put("query", query.trim())
        }
        params.put("page", page)
        params.put("count", count)

        return repository.apiService.fetchOrderedItems(params)
    }
}
