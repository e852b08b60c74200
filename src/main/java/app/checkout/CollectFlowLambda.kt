/*
 * Ignores its flag, list and trigger arguments, and on each call re-emits every item of a new
 * CartFetchAction flow built with argument 0.
 */
package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class CollectFlowLambda(
    private val cartSyncManager: CartSyncManager,
) : suspend (FlowCollector<Any?>, Boolean, List<*>, Unit) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, flag: Boolean, items: List<*>, trigger: Unit) {
        flowCollector.emitAll(CartFetchAction(cartSyncManager, 0).flow())
    }

}
