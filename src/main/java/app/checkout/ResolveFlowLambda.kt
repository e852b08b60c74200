/*
 * Chooses which resource flow to return based on the ids it was constructed with.
 */
package app.checkout

import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class ResolveFlowLambda(
    private val cityId: Long?,
    private val externalId: String?,
    private val repository: OrderRepository,
    private val selectedId: Long,
    private val refresh: Boolean
) : suspend (Unit) -> Flow<Resource<*>> {
    override suspend fun invoke(p1: Unit): Flow<Resource<*>> {
        // cityId takes priority, so with both ids set only LongFlowBuilder is used, and with
        // neither set the returned flow completes without emitting.
        val flow = when {
            cityId != null -> LongFlowBuilder(repository, cityId, selectedId, refresh).asFlow()
            externalId != null -> OrderStoreFetchTask(repository, externalId, selectedId).asFlow()
            else -> emptyFlow()
        }
        return flow
    }
}
