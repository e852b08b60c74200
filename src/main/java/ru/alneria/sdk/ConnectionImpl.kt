/*
 * One subscription to a ChannelImpl. Values are posted to the subscriber's executor, and closing
 * both detaches the subscription and drops values that were queued but have not yet run.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ConnectionImpl<out T> constructor(
        private val channel: ChannelImpl<T>,
        private val executor: Executor,
        private val callback: (T) -> Unit
) : AutoCloseable {
    fun addValue(value: @UnsafeVariance T) {
        executor.execute {
            if (!canceled.get()) {
                callback(value)
            }
        }
    }

    override fun close() {
        canceled.set(true)
        channel.disconnect(this)
    }

    private val canceled = AtomicBoolean(false)
}
