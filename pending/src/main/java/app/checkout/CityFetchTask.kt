package app.checkout

import app.nav.CommonUtils
import app.action.SuspendAction
import java.util.LinkedHashMap

// Loads the list for a city and stores its items before returning the response.
class CityFetchTask(
    private val cityId: Long,
    private val repository: CartSyncManager
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? {
        val params = LinkedHashMap<String, Any>()
        CommonUtils.putLong(cityId, params, "city_id")
        val response = repository.apiService.fetchAvailabilityDropItems(params)
        // If reserveItems throws, the exception propagates and the response is not returned.
        repository.enrichItems(response.items)
        return response
    }
}
