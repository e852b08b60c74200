/*
 * Suspends the calling coroutine for 2800 milliseconds, then returns.
 */
package app.home

import kotlinx.coroutines.delay

private suspend fun DelayedPauseB() {
    delay(2800)
}
