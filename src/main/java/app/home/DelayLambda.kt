/*
 * Waits 3.5 seconds without emitting anything to the given collector.
 */
package app.home

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayLambda : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        delay(timeMillis = 3_500)
    }
}
