/*
 * Suspends until the collector's emit has handled a null value.
 */
package app.cart

import app.flow5.TransformingFlowCollector

class CollectContinuation(private val transform: TransformingFlowCollector) {
    suspend fun invokeSuspend() {
        transform.emit(null)
    }
}
