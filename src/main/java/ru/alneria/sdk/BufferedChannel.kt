package ru.alneria.sdk

/**
 * Канал, которой хранит последнее значение
 */
interface BufferedChannel<out T> : Channel<T> {
    /**
     * Текущее значение
     */
    val value: T?
}
