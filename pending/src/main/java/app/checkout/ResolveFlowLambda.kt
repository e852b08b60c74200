package app.checkout

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CityHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class ResolveFlowLambda(
    private val cityId: Long?,
    private val externalId: String?,
    private val repository: OrderRepository,
    private val selectedId: Long,
    private val refresh: Boolean
) : suspend (Unit) -> Flow<Triple<Address?, List<City>, List<CityHistory>>> {
    override suspend fun invoke(p1: Unit): Flow<Triple<Address?, List<City>, List<CityHistory>>> {
        // cityId takes precedence when both ids are set. With neither, the flow completes without
        // emitting. Only the cityId path uses refresh.
        val flow = when {
            cityId != null -> LongFlowBuilder(repository, cityId, selectedId, refresh).build()
            externalId != null -> IdFlowBuilder(repository, externalId, selectedId).build()
            else -> emptyFlow()
        }
        return flow
    }
}
