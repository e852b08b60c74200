/*
 * Suspends the calling coroutine for 1750 milliseconds, cancellably, then returns.
 */
package app.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class Delay1750Collector {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        delay(1750L)
    }
}
