package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/** Restarts the lookup for the given key on every refresh event. */
internal class CitySwitchLambda(
    private val store: OrderRepository,
    private val cityId: Long?,
    private val query: String?,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, key: Any?) {
        // The key must be a Number; anything else throws ClassCastException.
        val userId = (key as Number).toLong()
        // transformLatest cancels the running lookup when a newer refresh event arrives, so only
        // the latest one emits.
        val all = store.refreshEvents.transformLatest { value -> emitAll(ResolveFlowLambda(cityId, query, store, userId, enabled)(value)) }
        collector.emitAll(all)
    }
}
