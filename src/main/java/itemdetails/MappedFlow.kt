package itemdetails

import app.flow5.TransformingFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stock stores screen's filtering and mapping stage: each value of [flow] goes through
 * TransformingFlowCollector of kind `mode - 4` before it reaches the collector. The screen's modes:
 * 6 and 7 pass successes only, 10 gives the distance filter of the filters, 11 the check's stores
 * as a resource, 12 the check's warnings, 23 the resources that carry data.
 */
class MappedFlow(private val flow: Flow<*>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A fresh wrapper for every collection, so two collectors never share one.
        flow.collect(TransformingFlowCollector(collector, mode - 4))
    }
}
