/*
 * Passes a value downstream only if at least intervalMillis have passed since the last value that
 * was passed. Dropped values are discarded, not buffered. Example: with a 500ms interval, values
 * at 1000 and 1500 pass, and one at 1300 is dropped without moving the window.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ThrottleCollector(private val lastEmitTime: Ref.LongRef,
                        private val intervalMillis: Long,
                        private val downstream: FlowCollector<Any?>) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val now = System.currentTimeMillis()
        val diff = now - lastEmitTime.element
        // The Ref starts at 0, so the first value always passes for any realistic clock time.
        if (diff >= this.intervalMillis)
        {
            lastEmitTime.element = now
            this.downstream.emit(value)
        }
    }
}
