/*
 * Records YouTube player callbacks in public fields that other code can read: a playing flag, the
 * last reported second, the video ID and an error. Only HTML_5_PLAYER errors are stored, and all
 * others are ignored. A stored error stays until other code overwrites the field.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class PlaybackListener : AbstractYouTubePlayerListener() {
    var isReady: Boolean = false
    var isPlaying: Boolean = false
    var currentSecond: Float = 0f
    var videoId: String? = null
    var error: PlayerError? = null

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        // Other error kinds leave the field unchanged, so it still holds the last HTML_5_PLAYER
        // error, if any.
        if (error == PlayerError.HTML_5_PLAYER) {
            this.error = error
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Each progress callback overwrites the value, so the field holds the latest reported
        // position.
        this.currentSecond = second
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Playback flag follows the state ordinal: 3 starts playing, 2 and 4 stop it.
        when (state.ordinal) {
            3 -> isPlaying = true
            // Any other ordinal leaves isPlaying as it was.
            2, 4 -> isPlaying = false
            else -> Unit
        }
    }
}
