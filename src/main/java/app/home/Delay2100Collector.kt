/*
 * Suspends the calling coroutine for 2100 milliseconds, cancellably, then returns.
 */
package app.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class Delay2100Collector {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        delay(2100L)
    }
}
