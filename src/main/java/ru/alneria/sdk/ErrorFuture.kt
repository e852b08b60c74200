/*
 * A future that has already failed: each onComplete schedules the stored exception to
 * errorCallback on the given executor and never calls resultCallback. close stops delivery,
 * whether it comes before scheduling or before the task runs.
 */
package ru.alneria.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ErrorFuture<T>(private val error: Exception) : Future<T> {

    private constructor(message: String) : this(NativeException(message))

    private var canceled = AtomicBoolean(false)

    override fun onComplete(
        executor: Executor,
        resultCallback: (T) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        if (canceled.get()) {
            return
        }
        executor.execute {
            if (canceled.get()) return@execute
            errorCallback(error)
        }
    }

    override fun close() {
        canceled.set(true)
    }
}
