/*
 * Fans values from a native channel out to subscriber connections, starting the native
 * subscription with the first connection and stopping it when the last one is removed. The list is
 * guarded by the instance monitor.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

open class ChannelImpl<out T>(private val nativePtr: Long) : Channel<T> {

    companion object {
        @JvmStatic
        external fun dispose(nativePtr: Long)
    }

    @Synchronized
    open fun addValue(value: @UnsafeVariance T) {
        connections.forEach { it.addValue(value) }
    }

    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable =
            synchronized(this) {
                val connection = ConnectionImpl(this, executor, callback)
                connections.add(connection)

                if (connections.size == 1) {
                    connectNative()
                }
                connection
            }

    @Synchronized
    fun disconnect(connection: ConnectionImpl<@UnsafeVariance T>) {
        // A connection that is not in the list, such as one closed twice, leaves the native state
        // untouched.
        if (connections.remove(connection) && connections.isEmpty()) {
            disconnectNative()
        }
    }

    /**
     * Releases the native handle when the object is collected.
     */
    fun finalize() {
        dispose(nativePtr)
    }

    private external fun connectNative()
    private external fun disconnectNative()

    @Synchronized
    fun isConnected(): Boolean {
        return connections.isNotEmpty()
    }

    private val connections = java.util.ArrayList<ConnectionImpl<T>>(0)
}
