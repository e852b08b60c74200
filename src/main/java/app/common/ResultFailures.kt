@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common

import kotlin.Result.Failure as ResultFailure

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
