/*
 * Feeds a downstream collector with search results driven by the stored city list. Each non-null
 * city emission goes through a SearchFlowLambda built from the repository and the nearness taken
 * from the optional distance filter.
 */
package app.flow5

import app.checkout.StockCheckRepository
import app.flow.SearchFlowLambda
import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class DistanceFilterCollector(val store: StockCheckRepository) {

    suspend operator fun invoke(
        downstream: FlowCollector<Any?>,
        value: Int,
        context: List<*>,
        secondValue: CheckFilterable.DistanceFilterable?
    ) {
        val near = secondValue?.toNear()
        // Under transformLatest, a newer city list cancels the work still running for the older
        // one. emitAll suspends for as long as the DAO keeps emitting.
        downstream.emitAll(
            store.citiesDao.observe().filterNotNull().transformLatest(SearchFlowLambda(6, store, near, null))
        )
    }
}
