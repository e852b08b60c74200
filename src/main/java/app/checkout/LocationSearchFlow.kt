/*
 * A suspend function of collector, city id and filter ids: each call builds a LocationListFetcher
 * from the fixed repository, query and optional location plus those arguments, then re-emits its
 * whole flow into the collector.
 */
package app.checkout

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LocationSearchFlow(
    private val repository: CheckRepository,
    private val query: String,
    private val location: Location?,
) : suspend (FlowCollector<Any>, Long, List<Any>) -> Unit {

    override suspend fun invoke(
        flowFunction: FlowCollector<Any>,
        cityId: Long,
        filterIds: List<Any>,
    ) {
        flowFunction.emitAll(
            LocationListFetcher(
                repository,
                cityId,
                query,
                filterIds,
                location,
            ).asFlow(),
        )
    }
}
