package ru.alneria.sdk

import androidx.annotation.CheckResult

import java.util.concurrent.Executor

/**
 * Интерфейс для подписки на канал
 */
interface Channel<out T> {
    /**
     * Подписка на канал.
     *
     * @param executor Исполнитель
     * @param callback Колбек
     *
     * @return Closable позволяет отсоединить подписку
     */
    @CheckResult
    fun connect(executor: Executor, callback: (T) -> Unit): AutoCloseable

    /**
     * Подписка на канал.
     * @param callback Колбек
     *
     * @return Closable позволяет отсоединить подписку
     *
     * @see [connect]
     */
    @CheckResult
    fun connect(callback: (T) -> Unit)= connect(defaultExecutor, callback)
}
