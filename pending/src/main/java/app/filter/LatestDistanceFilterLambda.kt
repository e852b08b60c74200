/*
 * Exposes a suspending extension on a flow collector that forwards every value from a per-city
 * order flow. It watches the current city in the repository's DAO and skips null cities. For each
 * city it runs an OrderFlowLambda built from the view model's item id and order type, the `dummy`
 * argument and a Near derived from the distance filter. With transformLatest, a new city cancels
 * the work for the previous one.
 */
package app.filter

import app.checkout.OrderCheckRepository
import app.checkout.OrderFlowLambda
import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class LatestDistanceFilterLambda(
    private val repository: OrderCheckRepository,
    private val viewModel: StoresForOrderViewModel
) {

    @Suppress("UNUSED_PARAMETER")
    suspend fun FlowCollector<Any?>.invoke(
        unusedCount: Int,
        unusedFlag: Boolean,
        dummy: Int,
        filterable: CheckFilterable.DistanceFilterable?,
    ) {
        // A null filterable gives a null near, which is passed into OrderFlowLambda unchanged.
        val near = filterable?.toNear()
        emitAll(repository.citiesDao.observeCurrentCity().filterNotNull().transformLatest(
            OrderFlowLambda(
                null,
                repository,
                viewModel.itemId,
                dummy,
                viewModel.orderType,
                near
            )
        ))
    }
}
