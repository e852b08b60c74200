package app.flow3

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest value of each of [flows], in their order, as one array: again whenever any of them
 * emits, once each has emitted. [kind] is the transform's arity slot (0: two flows, 1: three, 2: four).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CombinedFlow(private val flows: Array<Flow<*>?>, val kind: Int) : AbstractFlow<Array<Any?>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collectSafely(collector: FlowCollector<Array<Any?>>) =
        combine(flows.map { it as Flow<Any?> }) { it }.collect(collector)
}
