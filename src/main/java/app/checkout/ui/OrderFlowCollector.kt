/*
 * Maps each incoming value to a flow built from OrderRepository and forwards every emission of
 * that flow to the given collector, which lets an instance serve as a transformLatest transform.
 * The variant fixed at construction decides both how the value is cast and which flow is built. If
 * the value does not fit the cast, a ClassCastException is thrown. The secondary constructor
 * ignores its first argument.
 */
package app.checkout.ui

import app.checkout.ApiCallLambda
import app.checkout.CitySwitchLambda
import app.checkout.OrderRepository
import app.checkout.OrdersFlowLambda
import app.checkout.OrderListFetcher
import app.checkout.CityRequestAction
import com.quarovex.data.valueobject.Check
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * Switches each incoming value to a flow of [OrderRepository] and emits everything from it;
 * [variant] selects which flow is used.
 */
class OrderFlowCollector(
    private val repository: OrderRepository,
    private val variant: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit
{
    /** The form the orders view model builds it in (as `OrderLoadFlowLambda`): continuation first. */
    constructor(continuation: Any?, repository: OrderRepository, variant: Int) : this(repository, variant)

    // The expected value type depends on the variant: 0 and 2 take a Check, 3 a nullable Long, 4
    // and 7 any Number, 5 and 6 a String. Variant 1 and the default branch ignore the value.
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (variant) {
            0, 2 -> {
                val check = value as Check
                collector.emitAll(ApiCallLambda(check, repository, 2).asFlow())
            }
            1 -> collector.emitAll(OrderListFetcher(repository, 3).asFlow())
            // Skips null city ids and restarts the city switch on each new id, which cancels the
            // run that was still going.
            3 -> {
                val id = value as Long?
                collector.emitAll(
                    repository.citiesDao.observeCurrentCityId()
                        .filterNotNull()
                        .transformLatest { CitySwitchLambda(repository, id, null, false)(this, it) }
                )
            }
            4 -> {
                val id = (value as Number).toLong()
                collector.emitAll(CityRequestAction(4, repository, id).asFlow())
            }
            5 -> {
                val query = value as String
                // Variants 5 and 6 differ only in passing 0 or 1 to OrdersFlowLambda. Each
                // orderFlow emission cancels the work started for the previous one.
                collector.emitAll(repository.orderFlow.transformLatest(OrdersFlowLambda(0, repository, query)))
            }
            6 -> {
                val query = value as String
                collector.emitAll(repository.orderFlow.transformLatest(OrdersFlowLambda(1, repository, query)))
            }
            7 -> {
                val id = (value as Number).toLong()
                collector.emitAll(CityRequestAction(2, repository, id).asFlow())
            }
            // Every update restarts the refresh of variant 1.
            else -> collector.emitAll(repository.orderFlow.transformLatest(OrderFlowCollector(repository, 1)))
        }
    }

}
