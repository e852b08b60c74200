package ru.alneria.sdk

import androidx.annotation.CheckResult

/**
 * Канал для отправки значений.
 *
 * @see MutableStatefulChannel
 */
interface MutableChannel<T> : Channel<T> {
    /**
     * Отправить значение по каналу.
     */
    fun send(value: T)

    /**
     * Подключить колбэк к каналу.
     *
     * Последующие значения, отпрпавленные в канал, будут доставлены функции
     * [callback]. Отключиться от канала можно через
     * [AutoCloseable.close], чтобы больше не получать значений из него.
     */
    @CheckResult
    override fun connect(callback: (T) -> Unit): AutoCloseable = super.connect(callback)
}

/** Канал без значения до первой отправки */
fun <T> MutableChannel(): MutableChannel<T> = MutableChannelImpl()
