/*
 * Supplies a search flow to a collector. Kinds 0 and 1 load items for a numeric id through
 * ItemLoader. Any other kind builds a pager from the current city.
 */
package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class SearchFlowLambda(
    private val kind: Int,
    private val query: String,
    private val owner: CartSyncManager
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, id: Any?) {
        if (kind == 0 || kind == 1) {
            // In these kinds id must be a Number, or the cast throws ClassCastException.
            val longId = (id as Number).toLong()
            val lambda = app.checkout.ItemLoader(longId, query, owner, kind).asFlow()
            collector.emitAll(lambda)
        } else {
            // Null city ids are dropped, and transformLatest cancels work for the previous city,
            // so each new city gets a fresh pager.
            val lambda = owner.citiesDao.observeCurrentCityId().filterNotNull()
                .transformLatest { cityId -> emit(SearchPagerLambda(owner, query)((cityId as Number).toLong())) }
            collector.emitAll(lambda)
        }
    }
}
