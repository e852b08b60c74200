/*
 * Player listener that pushes the player itself into a channel whenever the playing state, current
 * media item, tracks or available commands change. Event batches with none of these are ignored.
 */
package app.errors

import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope

class PlayerEventForwarder(

    /**
     * Send events to that scope.
     */
    private val producerScope: ProducerScope<Player>

) : Player.Listener {

    override fun onEvents(player: Player, events: Player.Events) {
        if (
            events.contains(Player.EVENT_IS_PLAYING_CHANGED) ||
            events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION) ||
            events.contains(Player.EVENT_TRACKS_CHANGED) ||
            events.contains(Player.EVENT_AVAILABLE_COMMANDS_CHANGED)
        ) {
            // trySend does not suspend the listener callback. If the channel cannot accept the
            // value, it is dropped.
            producerScope.trySend(player)
        }
    }

}
