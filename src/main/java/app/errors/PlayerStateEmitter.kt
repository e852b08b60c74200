/*
 * Emits the given player once and then completes.
 */
package app.errors

import androidx.media3.common.Player
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Player>.emitPlayer(player: Player) {
    emit(player)
}
