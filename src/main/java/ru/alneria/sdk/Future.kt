package ru.alneria.sdk

import java.util.concurrent.Executor

/**
 * Асинхронная (будущая) операция
 */
interface Future<T> : AutoCloseable {
    /**
     * Позволяет назначить обработчик получения результата [resultCallback] и обработчика ошибки [Exception]
     *
     * @param executor исполнитель, на котором будет осуществляться доставка
     * @param resultCallback Функция, получающая результат
     * @param errorCallback Функция, получающая ошибку [Exception]
     */
    fun onComplete(executor: Executor, resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit)

    /**
     * Позволяет назначить обработчик получения результата [resultCallback] и обработчика ошибки [Exception]
     * Доставка на колбеки происходит на default Executor
     *
     * @param resultCallback Функция, получающая результат
     * @param errorCallback Функция, получающая ошибку [Exception]
     */
    fun onComplete(resultCallback: (T) -> Unit, errorCallback: (Exception) -> Unit) =
        onComplete(defaultExecutor, resultCallback, errorCallback)

    /**
     * Позволяет назначить обработчик получения ошибки [Exception]
     *
     * @param executor исполнитель, на котором будет осуществляться доставка
     * @param callback обработчик ошибки [Exception]
     */
    fun onError(executor: Executor, callback: (Exception) -> Unit) =
        onComplete(executor, {}, callback)

    /**
     * Позволяет назначить обработчик получения ошибки [Exception]
     * Callback происходит на default Executor
     *
     * @param callback обработчик ошибки [Exception]
     */
    fun onError(callback: (Exception) -> Unit) =
        onComplete(defaultExecutor, {}, callback)

    /**
     * Позволяет назначить обработчик получения результата операции
     *
     * @param executor исполнитель, на котором будет осуществляться доставка
     * @param callback обработчик результата
     */
    fun onResult(executor: Executor, callback: (T) -> Unit) =
        onComplete(executor, callback, {})

    /**
     * Позволяет назначить обработчик получения результата операции. callback происходит на default Executor
     *
     * @param callback обработчик результата
     */
    fun onResult(callback: (T) -> Unit) =
        onComplete(defaultExecutor, callback, {})
}
