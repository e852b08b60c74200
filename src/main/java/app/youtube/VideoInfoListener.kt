/*
 * Keeps only the current video ID and the last reported playback second from a YouTube player, and
 * ignores state and duration callbacks.
 */
package app.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class VideoInfoListener : AbstractYouTubePlayerListener() {
    /**
     * Stays null until the player reports a video ID.
     */
    var videoId: String? = null
    var currentSecond: Float = 0f

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Noop
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        // Noop
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Overwritten on every progress callback, so it holds the latest position, starting from
        // 0.
        this.currentSecond = second
    }
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        this.videoId = videoId
    }
}
