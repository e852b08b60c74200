/*
 * Suspends the calling coroutine for 350 milliseconds, cancellably, then returns.
 */
package app.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class Delay350Collector {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        delay(350L)
    }
}
