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

/**
 * [combineFlows] in the form its callers build it (the lambda's arity, the condition, its continuation),
 * handed to `combineLatest`/`combineTransform`. Both values must be Booleans.
 */
class CombineFlowCollector(arity: Int, private val condition: Int, continuation: Any?) :
    suspend (FlowCollector<Any?>, Any?, Any?) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<Any?>, first: Any?, second: Any?) =
        combineFlows(condition, flowCollector, first as Boolean, second as Boolean)
}
