/*
 * Forwards collection of the wrapped flow straight to the collector in mode 0. In any other mode
 * it goes through a TransformingFlowCollector built with 16.
 */
package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.flow5.TransformingFlowCollector

class FlowWrapper<T>(@JvmField val flow: Flow<T>, val mode: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            0 -> flow.collect(collector)
            else -> flow.collect(
                @Suppress("UNCHECKED_CAST") TransformingFlowCollector(collector as FlowCollector<Any?>, 16),
            )
        }
    }
}
