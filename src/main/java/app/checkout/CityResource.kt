package app.checkout

import app.action.SuspendAction
import com.quarovex.data.api.base.SingleListResponse

/** A request about a city, by kind: 1 asks for the city's catalog groups. */
class CityResource(
    private val cityId: Long,
    private val repository: GroupsRepository,
    private val kind: Int,
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? = when (kind) {
        1 -> (repository.apiService.fetchGroups(linkedMapOf<String, Any>("city_id" to cityId)) as SingleListResponse<*>).items
        else -> throw IllegalArgumentException("No city request of kind $kind")
    }
}
