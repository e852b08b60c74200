/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package app.navigation

import kotlinx.coroutines.delay

class DelayedFlow<in T> {
    suspend fun waitSecond() {
        delay(1000L)
    }
}
