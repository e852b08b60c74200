/*
 * Channel that keeps no state: send hands the value to every connection registered at that moment,
 * and each connection runs the callback on its own executor. Connections join on connect and leave
 * through their own close. All three methods lock the channel.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableChannelImpl<T>() : MutableChannel<T> {
    private val connections = ArrayList<MutableConnection<T>>(0)

    @Synchronized
    override fun send(value: T) {
        for (connection in connections) {
            connection.addValue(value)
        }
    }

    /** @suppress */
    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableConnection(
            channel = this,
            executor = executor,
            callback = callback,
        )

        connections.add(connection)

        return connection
    }

    /** @suppress */
    @Synchronized
    fun disconnect(connection: MutableConnection<T>) {
        connections.remove(connection)
    }
}
