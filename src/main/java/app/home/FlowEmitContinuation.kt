/*
 * When resumed, emits null into the wrapped collector.
 */
package app.home

import app.flow4.TransformingCollector

class FlowEmitContinuation(private val flow: TransformingCollector) {
    suspend fun resume() = flow.emit(null)
}
