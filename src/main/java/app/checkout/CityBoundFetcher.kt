/*
 * Runs one of several suspend requests bound to an id, with mode deciding how source and argument
 * are cast: modes 0 to 2 fetch store suggestions, viewed items or checks, and any other mode
 * cancels an order. Only mode 3 skips the inherited consume and signals orderFlow instead.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.LastViewedItem

/**
 * Id-bound fetch actions sharing one class; [mode] selects which request runs.
 */
internal class CityBoundFetcher(
    private val source: Any?,
    private val cityId: Long,
    private val argument: Any?,
    private val mode: Int,
) : SuspendAction<Any?>() {

    /**
     * Mode 1 takes the viewed items as source and the manager as argument.
     */
    constructor(cityId: Long, owner: CartSyncManager, items: List<LastViewedItem>) : this(items, cityId, owner, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(): Any? = when (mode) {
        0 -> (source as AddressSync).api.fetchStoreSearchSuggestions(cityId, argument as String)
        1 -> {
            val ids = (source as List<LastViewedItem>).map { it.itemId }
            val params = mutableMapOf<String, Any>().apply {
                put("city_id", cityId)
                put("item_ids", ids)
            }
            val owner = argument as CartSyncManager
            owner.enrichItems(owner.apiService.fetchMainViewedItems(params).items)
        }
        2 -> (source as CheckRepository).loadChecks(cityId, null, argument as List<Long>, null)
        else -> {
            val repo = source as OrderRepository
            // Throws before any cancel request when no current city is stored.
            val currentCityId = repo.citiesDao.getCurrentCityId() ?: error("No current city")
            repo.apiService.cancelOrder(cityId, currentCityId, argument as String)
            Unit
        }
    }

    override suspend fun consume(result: Any?) {
        if (mode != 3) return super.consume(result)
        (source as OrderRepository).orderFlow.tryEmit(Unit)
    }
}
