/*
 * Suspends the caller until the future reports a value or error, resuming through DirectExecutor;
 * cancelling the waiting coroutine closes the future, which suppresses any later delivery.
 */
@file:JvmName("FutureKt")

package ru.alneria.sdk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// Kotlin coroutines future helper
suspend fun <T> Future<T>.await(): T = suspendCancellableCoroutine { c ->
    this@await.onComplete(
        executor = DirectExecutor,
        resultCallback = { result -> c.resume(result) },
        errorCallback = { failure -> c.resumeWithException(failure) }
    )

    c.invokeOnCancellation {
        this@await.close()
    }
}
