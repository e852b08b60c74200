package app.common

import app.result.ResultFailure

object ResultFailures {

    fun createFailure(exception: Throwable): ResultFailure =
        ResultFailure(exception)

    /**
     * Rethrows the wrapped exception. Any other value, null included, returns without effect.
     */
    fun throwOnFailure(result: Any?) {
        if (result is ResultFailure) {
            throw result.exception
        }
    }
}
