/*
 * Builds a NearCitiesFlow from the incoming value and the fixed city id, city list and near data,
 * then forwards every item of that flow into the given collector.
 */
package app.checkout

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Near
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NearCitiesFlowLambda(
    private val repository: NearCitiesRepository,
    private val cityId: Long,
    private val cities: ArrayList<City>,
    private val near: Near?
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The value must be a Number or the cast throws; for example, an Int 5 becomes 5L.
        val flow = NearCitiesFlow(
            repository,
            (value as Number).toLong(),
            cityId,
            cities,
            near
        ).asFlow()
        collector.emitAll(flow)
    }
}
