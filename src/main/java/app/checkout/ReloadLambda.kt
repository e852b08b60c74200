/*
 * When collected, restarts cart sync with three true flags and emits no values to the collector.
 */
package app.checkout

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadLambda<T>(
    private val repository: CartSyncManager
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<T>) {
        repository.restartSync(true, true, true)
    }
}
