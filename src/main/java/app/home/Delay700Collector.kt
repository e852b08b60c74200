/*
 * Suspends the calling coroutine for 700 milliseconds, cancellably, then returns.
 */
package app.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class Delay700Collector {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        delay(700L)
    }
}
