/*
 * Forwards into the collector, by caseIndex, either the view model's non-null meta items or the
 * flow that ApiCallLambda builds from the incoming list.
 */
package app.flow

import app.checkout.ApiCallLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class StateFlowLambda(
    private val caseIndex: Int, private val viewModel: FavsViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseIndex) {
            0 -> {
                // filterNotNull skips null meta states, and mapLatest drops an unfinished mapping
                // when a newer state arrives.
                collector.emitAll(viewModel.metaState.filterNotNull().mapLatest { it.itemsMeta })
            }
            else -> {
                // The emitted value is the list to load through the repository
                collector.emitAll(ApiCallLambda(value as List<*>, viewModel.appRepository, 0).asFlow())
            }
        }
    }
}
