package app.common

import java.io.IOException
import kotlinx.coroutines.delay

/**
 * Retry a [block] of code which is marked as [times] times with [initialDelay] on exception
 * [IOException]. With every [IOException] the delay will be increased by [factor] not more than [maxDelay].
 */
public suspend fun <T> retryWithBackoff(
    times: Int,
    initialDelay: Long,
    maxDelay: Long,
    factor: Int,
    block: suspend () -> T,
): T {
    var currentDelay = initialDelay
    // The last attempt runs outside the loop so its exception reaches the caller; times of 1 or
    // less gives one attempt.
    repeat(times - 1) {
        try {
            return block()
        } catch (io: IOException) {
            io.printStackTrace()
        }
        delay(currentDelay)
        // With retry's arguments the waits are 2000 ms, then min(4000, 3000) = 3000 ms.
        currentDelay = (currentDelay * factor).coerceAtMost(maxDelay)
    }
    return block()
}

/**
 * A shortcut for retrying a block of code three times with an initial delay of 2 seconds and a max delay
 * of 3 seconds, each time multiplying the delay by 2, if an [IOException] is thrown
 */
public suspend fun <T> retry(block: suspend () -> T): T {
    return retryWithBackoff(3, 2000, 3000, 2, block)
}
