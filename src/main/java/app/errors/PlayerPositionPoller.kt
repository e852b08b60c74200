/*
 * Emits the player's position at once and then every second, until the collector is cancelled.
 */
package app.errors

import androidx.media3.common.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Long>.pollPosition(player: Player) {
    while (true) {
        emit(player.currentPosition)
        delay(1000L)
    }
}
