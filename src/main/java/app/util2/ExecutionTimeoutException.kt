package app.util2

import java.util.concurrent.TimeoutException

/**
 * Wraps a [TimeoutException] together with the stack trace of the thread that was running the task.
 */
class ExecutionTimeoutException(
    timeoutException: TimeoutException,
    stackTraces: ArrayList<StackTraceElement>?
) : Exception(timeoutException) {
    val stackTraces: List<StackTraceElement>? = stackTraces

    /**
     * The message is rebuilt on each read. When stackTraces is null, the template prints "null" in
     * place of the frames.
     */
    override val message: String
        get() = "The execution took too long to complete. Original exception: $cause, execution thread stacktrace: ${
            stackTraces?.joinToString(
                transform = stackTraceToString
            )
        }."
}
