/*
 * Runs one of three item requests through the CartSyncManager's api service, picked by kind. The
 * two-argument constructor always means kind 0.
 */
package app.checkout

import app.action.SuspendAction

class LoadCitiesTask : SuspendAction<Any?> {

    private val repository: CartSyncManager
    private val cityId: Long
    private val kind: Int

    constructor(cityId: Long, repository: CartSyncManager) {
        this.repository = repository
        this.cityId = cityId
        this.kind = 0
    }

    constructor(repository: CartSyncManager, cityId: Long, kind: Int) {
        this.repository = repository
        this.cityId = cityId
        this.kind = kind
    }

    override suspend fun execute(): Any? {
        when (kind) {
            0 -> {
                // The main ordered items are requested for the city together with this device's
                // id, and the list is enriched before it is returned.
                val params = LinkedHashMap<String, Any?>().apply {
                    put("city_id", cityId)
                    put("device_token", repository.identifyUtils.resolveDeviceId())
                }

                val list = repository.apiService
                    .fetchMainOrderedItems(params)
                    .items

                return repository.enrichItems(list)
            }

            // Here and in the else branch, the cityId field is passed as the only id argument.
            1 -> {
                val list = repository.apiService
                    .fetchItemReviews(cityId, 0, 6)
                    .items

                return list
            }

            else -> {
                // The hide call's result is discarded, and Unit is returned.
                repository.apiService.hideItemRating(cityId)
                return Unit
            }
        }
    }
}
