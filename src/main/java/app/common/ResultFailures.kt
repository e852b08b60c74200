/*
 * Wraps a throwable in Result.Failure, and rethrows the held exception when handed such a failure
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common


object ResultFailures {

    fun createFailure(exception: Throwable): Result.Failure =
        Result.Failure(exception)

    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) {
            throw result.exception
        }
    }
}
