/*
 * Pushes a Player's current state into the podcasts screen. It first redraws the list rows for the
 * previously playing uri and the currently playing uri. It then updates the play icon, title,
 * speed, duration, slider range and progress. The player bar is shown only while a media item is
 * set. The adapter's playingState pair of isPlaying and uri is the state it shares with the list
 * rows.
 */
package podcasts

import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.Player
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment
import androidx.core.view.isVisible
import com.quarovex.data.valueobject.Podcast

class PlayerStateUpdater(
    private val fragment: PodcastsFragment
) {
    suspend operator fun invoke(player: Player) {
        val adapter = fragment.footerAdapter

        // Player

        val playerState = Pair(
            player.isPlaying,
            player.currentMediaItem?.localConfiguration?.uri
        )

        // Refresh the item that was playing before, then the one playing now
        adapter.differ.snapshot().indexOfFirst { it != null && (it as Podcast).url.toUri() == adapter.playingState.second }.let {
            if (it > -1) {
                adapter.notifyItemRangeChanged(
                    it,
                    1,
                    Unit
                )
            }
        }

        // This must be stored between the two lookups: the search above uses the old uri and the
        // one below uses the new uri, so both rows get a Unit payload change.
        adapter.playingState = playerState

        adapter.differ.snapshot().indexOfFirst { it != null && (it as Podcast).url.toUri() == playerState.second }.let {
            if (it > -1) {
                adapter.notifyItemRangeChanged(
                    it,
                    1,
                    Unit
                )
            }
        }

        fragment.binding.play.setImageResource(
            if (player.isPlaying) {
                R.drawable.ic_pause_24dp
            } else {
                R.drawable.ic_play_24dp
            }
        )

        fragment.binding.title.text = player.currentMediaItem?.mediaMetadata?.title
        fragment.binding.speed.text = player.playbackParameters.speed.formatSpeed()
        // The duration is C.TIME_UNSET until it is known, which shows --:--; otherwise it is
        // passed in whole seconds, so 125000 ms becomes formatTime(125).
        fragment.binding.duration.text = player.duration.takeIf { it != C.TIME_UNSET }
            ?.let { formatTime(it / 1000) } ?: "--:--"

        fragment.binding.slider.run {
            valueFrom = 0F
            // Float.MAX_VALUE leaves the slider range open while the duration is unknown.
            valueTo = player.duration.takeIf { it != C.TIME_UNSET }
                ?.toFloat() ?: Float.MAX_VALUE
        }

        fragment.updateProgress(player.contentPosition)

        if (player.currentMediaItem == null) {
            fragment.binding.player.isVisible = false
        } else {
            fragment.binding.player.isVisible = true
        }
    }
}
