/*
 * Runs one of four fetches chosen by kind, casting service to the repository that fetch needs.
 * Kind 0 returns a dialog element, 1 the groups for city id, 2 the city located by id, and any
 * other value the store's photo URLs.
 */
package app.checkout

import app.action.SuspendAction

class RemoteFetchTask(
    private val id: Long,
    private val service: Any,
    private val kind: Int
) : SuspendAction<Any?>() {

    /**
     * Accepts the same three values with service first.
     */
    constructor(
        service: Any,
        id: Long,
        kind: Int
    ) : this(id, service, kind)

    override suspend fun execute(): Any? {
        // If service doesn't match kind, the cast in that branch throws ClassCastException.
        return when (kind) {
            0 -> {
                val mService = service as CitiesRepository
                mService.apiService
                    .fetchDialog(id).element
            }

            1 -> {
                val mService = service as GroupsRepository
                val gRequest = linkedMapOf<String, Any>()
                gRequest["city_id"] = id
                mService.apiService
                    .fetchGroups(gRequest).items
            }

            2 -> {
                val mService = service as CityRepository
                mService.api.locateCity(null, null, id)
                    .current
            }

            else -> {
                val mService = service as StoreDependencies
                val request = linkedMapOf<String, Any>()
                request["store_id"] = id
                mService.apiService.fetchStorePhotos(
                    request
                ).items.map { it.imageUrl }
            }
        }
    }

}
