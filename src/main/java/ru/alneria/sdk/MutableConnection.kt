/*
 * One subscriber of a MutableChannelImpl: addValue schedules the callback on this connection's
 * executor, and close removes it from the channel.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableConnection<T>(
    private val channel: MutableChannelImpl<T>,
    private val executor: Executor,
    /// Коллбек, в который пробрасываются изменения.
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
