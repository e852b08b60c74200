/*
 * Each poll suspends the calling coroutine for one second without blocking a thread.
 */
package app.navigation

import kotlinx.coroutines.delay

class DelayedPoll() {
    suspend fun poll() {
        delay(1000L)
    }
}
