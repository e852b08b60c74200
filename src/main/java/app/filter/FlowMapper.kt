package app.filter

import app.flow4.TransformingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The upstream flow with each value filtered or mapped by the [TransformingCollector] of [kind]. */
class FlowMapper(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TransformingCollector(collector, kind))
    }
}
