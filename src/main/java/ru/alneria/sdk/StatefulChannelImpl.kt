package ru.alneria.sdk

import java.util.concurrent.Executor

internal class StatefulChannelImpl<T>(nativePtr: Long) : ChannelImpl<T>(nativePtr), StatefulChannel<T> {
    private var _value: T? = null
    private external fun getValueNative(): T

    @Synchronized
    /** @suppress */
    override fun addValue(value: T) {
        _value = value

        super.addValue(value)
    }

    /**
     * Значение канала.
     *
     * Последнее отправленное в канал значение.
     */
    override val value: T
        @Synchronized
        get() {
            // The cached value is used only while connected and non-null; otherwise the native
            // side is queried.
            if (isConnected()) {
                val cachedValue = _value
                if (cachedValue != null) {
                    return cachedValue
                }
            }

            return getValueNative()
        }

    /** @suppress */
    @Synchronized
    override fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable {
        val isAlreadyConnected = isConnected()

        val connection = super<ChannelImpl>.connect(executor, callback)

        // Only a later connection gets the current value at once, through its own executor.
        if (isAlreadyConnected) {
            (connection as ConnectionImpl<T>).addValue(value)
        }

        return connection
    }
}
