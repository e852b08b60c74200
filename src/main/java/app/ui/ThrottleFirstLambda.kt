/*
 * Wraps a flow so that collecting it applies ThrottleCollector timing to each value before it
 * reaches the given collector.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThrottleFirstLambda(private val flow: Flow<Any?>,
                          private val intervalMillis: Long)
{
    suspend fun collectThrottled(collector: FlowCollector<Any?>)
    {
        // A fresh Ref per collect call gives each collection its own throttle window rather than a
        // shared one.
        val ref = Ref.LongRef()
        val throttled = ThrottleCollector(ref, this.intervalMillis, collector)
        this.flow.collect(throttled)
    }
}
