/*
 * Serves as a suspend page loader that takes a page number and size and fetches one page of the
 * owner's API results for a city.
 */
package app.checkout

import com.quarovex.data.api.base.BaseListResponse

class CityPageLambda(
    private val kind: Int,
    private val cityId: Long,
    private val owner: CartSyncManager,
) : suspend (Int, Int) -> BaseListResponse<*> {
    /**
     * Kind 0 fetches favourite recommendations through a params map, and any other kind fetches
     * item reviews with positional arguments.
     */
    override suspend operator fun invoke(page: Int, pageSize: Int): BaseListResponse<*> = when (kind) {
        0 -> {
            val params = LinkedHashMap<String, Any>()
            params["city_id"] = cityId
            params["page"] = page
            // The page size is sent under the key count.
            params["count"] = pageSize
            owner.apiService.fetchFavoritesRecommendations(params)
        }
        else -> {
            owner.apiService.fetchItemReviews(cityId, page, pageSize)
        }
    }
}
