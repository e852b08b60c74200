/*
 * Re-sends each value of the given flow into this producer's channel.
 */
package app.ui

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

suspend fun <T> ProducerScope<T>.FlowCollectingProducer(flow: Flow<T>) {
    flow.collect(this::send)
}
