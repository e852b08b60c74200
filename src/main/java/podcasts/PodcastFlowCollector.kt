/*
 * Picks which request flow to forward into a downstream FlowCollector; PodcastsViewModel calls it
 * from transformLatest, so a newer upstream value cancels the forwarding still in progress.
 */
package podcasts

import app.checkout.ApiCallLambda
import app.checkout.ApiRequestRouter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Mode 0 reloads on every trigger value, any other mode loads by the emitted code.
class PodcastFlowCollector(
    private val mode: Int,
    private val viewModel: PodcastsViewModel,
) {
    /**
     * emitAll suspends until the chosen flow completes or the collecting coroutine is cancelled.
     */
    suspend fun collect(collector: FlowCollector<Any?>, input: Any?) {
        when (mode) {
            0 -> {
                // input is not read here, so the trigger value only restarts the request.
                val flow = ApiRequestRouter(viewModel.podcastsRepository, 4).asFlow()
                collector.emitAll(flow)
            }
            else -> {
                // Any input that is not a String, null included, throws ClassCastException.
                val code = input as String
                val flow = ApiCallLambda(viewModel.podcastsRepository, code, 3).asFlow()
                collector.emitAll(flow)
            }
        }
    }
}
