package ru.alneria.sdk

import androidx.annotation.CheckResult

/**
 * Канал для отправки значений.
 *
 * В отличие от просто канала, в
 * [StatefulChannel.connect] отдаст последнее
 * отправленное значение сразу после соединения. Само значение доступно через
 * [value].
 *
 * @see StatefulChannel
 */
interface MutableStatefulChannel<T> : StatefulChannel<T> {
    /**
     * Значение канала.
     *
     * Последнее отправленное в канал значение.
     */
    override var value: T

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

/** Канал с начальным значением [value] */
fun <T> MutableStatefulChannel(value: T): MutableStatefulChannel<T> = MutableStatefulChannelImpl(value)
