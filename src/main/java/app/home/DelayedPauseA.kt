/*
 * Suspends the calling coroutine for 3150 milliseconds, then returns.
 */
package app.home

import kotlinx.coroutines.delay

private suspend fun DelayedPauseA() {
    delay(3150)
}
