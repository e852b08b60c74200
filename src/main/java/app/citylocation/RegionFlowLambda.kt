/*
 * Routes one upstream value from RegionsViewModel into the collector: kind 0 re-emits a fresh city
 * fetch, and any other kind emits the repository's update flow for the given City.
 */
package app.citylocation

import app.checkout.FetchResourceFlowLambda
import com.quarovex.data.valueobject.City
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class RegionFlowLambda(
    private val kind: Int,
    private val viewModel: RegionsViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                // The counter value only triggers a reload
                (value as Number).toInt()
                collector.emitAll(flow(FetchResourceFlowLambda<City>(viewModel.regionsRepository)))
            }
            else -> {
                // A value of any other type throws ClassCastException here, which ends the flow.
                value as City
                collector.emitAll(viewModel.regionsRepository.updateCity(value))
            }
        }
    }
}
