package app.flow2

import app.order.flow.FlowMapCollector
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Пересылает поток ресурсов источника в канал.
 */
suspend fun ProducerScope<Resource<*>>.observeFlowLauncher(candidate: BaseFetcher) {
    // Consecutive resources that are equal by equals are dropped, so a repeated state is not
    // resent.
    candidate.observeResources()
        .distinctUntilChanged()
        .collect(FlowMapCollector(ChannelSendCollector(this, 3), 5))
}
