/*
 * Forwards relevant player changes into the channel until the channel closes, then removes the
 * same listener instance.
 */
package app.errors

import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Player>.listenToPlayer(player: Player) {
    val listener = PlayerEventForwarder(this)
    player.addListener(listener)
    awaitClose { player.removeListener(listener) }
}
