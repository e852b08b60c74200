/*
 * Caches the latest value of a native-backed channel under the channel's monitor, replays it to
 * late subscribers, and reads it from native code while nobody is subscribed.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor

class BufferedChannelImpl<out T>(nativePtr: Long) : ChannelImpl<T>(nativePtr), BufferedChannel<T> {
    @Synchronized
    override fun addValue(value: @UnsafeVariance T) {
        this._value = value
        super.addValue(value)
    }

    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        synchronized(this) {
            // This must be read before super.connect adds the new connection: true means earlier
            // subscribers exist, so the cached value is replayed to the newcomer.
            val hasValue = isConnected()
            val connection = super<ChannelImpl>.connect(executor, callback)
            if (hasValue) {
                val value = _value
                // A null cache, as before any value has arrived, replays nothing.
                if (value != null) {
                    (connection as ConnectionImpl<T>).addValue(value)
                }
            }
            return connection
        }
    }

    private var _value: T? = null

    override val value: T?
        get() {
            return synchronized(this) {
                if (isConnected()) {
                    _value
                } else {
                    getValueNative()
                }
            }
        }

    private external fun getValueNative(): T?
}
