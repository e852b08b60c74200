/*
 * Emits suggestions for the query in the city given as key: mode 0 runs the store-search request,
 * any other mode AddressSuggestLoader.
 */
package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FlowSourceLambda(
    private val mode: Int,
    private val source: AddressSync,
    private val query: String,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, key: Any?) {
        val cityId = (key as Number).toLong()
        val flow = when (mode) {
            0 -> CityBoundFetcher(source, cityId, query, 0).asFlow()
            else -> AddressSuggestLoader(source, cityId, query).asFlow()
        }
        collector.emitAll(flow)
    }
}
