/*
 * A player listener whose mode picks the one callback it acts on. On ready, it marks the holder
 * ready, hands the player to each pending callback's cueVideo and detaches itself. On PLAYING, it
 * posts a ReadyRunnable unless the view is blocked or the tracker is seeking. Callbacks it does
 * not handle go to the base listener.
 */
package youtube.view

import app.player.PlayerState
import app.player.YouTubePlayer
import listeners.AbstractYouTubePlayerListener

// Mode 1 reacts to the player becoming ready, mode 0 to state changes.
class ViewPlayerListener(
    val view: YouTubePlayerListenerHolder,
    val mode: Int
) :
    AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        if (mode != 1) {
            super.onReady(youTubePlayer)
            return
        }
        with(view) {
            youTubePlayerReady = true
            for (callback in pendingCallbacks) callback.cueVideo(youTubePlayer)
            // Clearing after the loop means this listener calls cueVideo once for each queued
            // callback.
            pendingCallbacks.clear()
            (youTubePlayer as YouTubePlayerImpl).removeListener(this@ViewPlayerListener)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        if (mode != 0) {
            super.onStateChange(youTubePlayer, state)
            return
        }
        if (state == PlayerState.PLAYING && !view.isBlocked && !view.tracker.isSeeking) {
            (youTubePlayer as YouTubePlayerImpl).handler.post(ReadyRunnable(youTubePlayer, 0))
        }
    }
}
