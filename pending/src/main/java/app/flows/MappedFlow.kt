package app.flows

import app.checkout.ResourceFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The upstream flow with each value filtered or mapped by the [ResourceFlowCollector] of [kind]. */
class MappedFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ResourceFlowCollector(collector, kind))
    }
}
