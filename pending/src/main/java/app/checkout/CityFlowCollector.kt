/*
 * Builds a fresh CityFlow from the stored city id, source and owner plus the passed City on each
 * call, and forwards every value it emits to the given collector.
 */
package app.checkout

import com.quarovex.data.valueobject.City
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CityFlowCollector(
    private val cityId: Long?,
    private val source: String,
    private val owner: CityFlowSource,
) {
    // flag is accepted but not used when building the flow
    suspend operator fun invoke(collector: FlowCollector<Any?>, flag: Boolean, city: City) {
        val flow = CityFlow(
            cityId = cityId,
            source = source,
            owner = owner,
            city = city,
        ).buildFlow()
        // emitAll suspends until the built flow completes, so invoke returns only after the last
        // value is forwarded.
        collector.emitAll(flow)
    }
}
