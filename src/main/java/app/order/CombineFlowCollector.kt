package app.order

import kotlinx.coroutines.flow.FlowCollector

/**
 * 0 emits both flags as a pair, 1 emits "only second", and any other value emits "only first".
 */
suspend fun combineFlows(condition: Int, flowCollector: FlowCollector<Any?>, first: Boolean, second: Boolean) = when (condition) {
    0 -> flowCollector.emit(first to second)
    1 -> flowCollector.emit(!first && second)
    else -> flowCollector.emit(first && !second)
}
