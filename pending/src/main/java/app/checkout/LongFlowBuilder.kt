package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Order

/**
 * One order by its id, for the city [cityId], as the shop answers it (the id form of
 * OrderStoreFetchTask, which asks by a link's token). Each refresh that runs it asks anew.
 */
internal class LongFlowBuilder(
    private val repository: OrderRepository,
    private val orderId: Long,
    private val cityId: Long,
    @Suppress("UNUSED_PARAMETER") refresh: Boolean,
) : SuspendAction<Order?>() {
    override suspend fun execute(): Order? = repository.apiService.fetchOrderDetails(orderId, null, cityId).element
}
