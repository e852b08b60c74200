/*
 * Transform step for combining a pending id with refresh events. It follows the current city id,
 * ignoring nulls, and re-emits what OrdersLoadLambda produces for the latest city, cancelling
 * loading for a city that has been replaced.
 */
package app.ordered.earlier

import app.checkout.OrderRepository
import app.checkout.OrdersLoadLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class OrdersFilterLambda(val ordersRepository: OrderRepository) : suspend (FlowCollector<Any?>, Long, Unit) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Long, unit: Unit) {
        val flow = ordersRepository.citiesDao.observeCurrentCityId() as Flow<Long?>
        val latest = flow.filterNotNull().transformLatest(OrdersLoadLambda(null, ordersRepository, value))
        collector.emitAll(latest)
    }
}
