/*
 * Future that already holds its result: each onComplete schedules resultCallback with the stored
 * value on the executor, and errorCallback is never used.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Будущее, которое уже получит результат.
 */
class ReadyFuture<T>(private val value: T) : Future<T> {
    private val canceled = AtomicBoolean(false)

    override fun onComplete(
        executor: Executor,
        resultCallback: (T) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        if (canceled.get()) {
            return
        }

        executor.execute {
            // Checked again, so a close between scheduling and running still skips the callback.
            if (canceled.get()) {
                return@execute
            }

            resultCallback(value)
        }
    }

    override fun close() {
        canceled.set(true)
    }
}
