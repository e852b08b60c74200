/*
 * Suspends the calling coroutine for 2450 milliseconds, then returns.
 */
package app.home

import kotlinx.coroutines.delay

private suspend fun DelayedPauseC() {
    delay(2450)
}
