/*
 * Subscriber of a MutableStatefulChannelImpl: addValue runs the callback through this connection's
 * executor, and close unregisters it from the channel.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableStatefulConnection<T>(
    private val channel: MutableStatefulChannelImpl<T>,
    private val executor: Executor,
    private val callback: (T) -> Unit,
) : AutoCloseable {
    fun addValue(value: T) {
        executor.execute {
            callback(value)
        }
    }

    /**
     * Отключиться от канала.
     */
    override fun close() {
        channel.disconnect(this)
    }
}
