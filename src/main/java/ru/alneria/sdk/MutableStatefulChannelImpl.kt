/*
 * Stateful channel that keeps the last value set. A changed value is stored and queued to every
 * connection, and each new connection gets the current value at once. All members lock this
 * instance.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

internal class MutableStatefulChannelImpl<T>(value: T) : MutableStatefulChannel<T> {
    private val connections = ArrayList<MutableStatefulConnection<T>>(0)

    /**
     * Значение канала.
     *
     * Последнее отправленное в канал значение.
     */
    override var value = value
        @Synchronized
        get() = field

        @Synchronized
        set(value) {
            // Values equal by equals notify nobody, so setting 5 while 5 is stored sends nothing.
            if (field == value) {
                return
            }

            field = value

            for (connection in connections) {
                connection.addValue(value)
            }
        }

    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val connection = MutableStatefulConnection(
            channel = this,
            executor = executor,
            callback = callback,
        )

        connections.add(connection)

        // Queued under the lock, so this value goes to the executor before any value from a later
        // set.
        connection.addValue(value)

        return connection
    }

    /** @suppress */
    @Synchronized
    fun disconnect(connection: MutableStatefulConnection<T>) {
        connections.remove(connection)
    }
}
