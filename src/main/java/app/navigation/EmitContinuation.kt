package app.navigation

import multiorder.confirm.ResourceFilterCollector

/**
 * Continuation of [ResourceFilterCollector.emit]; resuming calls emit again.
 */
internal class EmitContinuation(private val owner: ResourceFilterCollector) {
    suspend fun resume(value: Any?) {
        // Each resume triggers one more emit call, always with null.
        owner.emit(null)
    }
}
