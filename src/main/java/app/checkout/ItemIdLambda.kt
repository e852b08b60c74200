package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** For each city it is given, what the shop lists for the item [itemId] there (its consumables). */
class ItemIdLambda(
    private val itemId: Long,
    private val repository: CartSyncManager,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cityId: Any?) {
        collector.emitAll(CityItemsCall(0, cityId as Long, itemId, repository).asFlow())
    }
}
