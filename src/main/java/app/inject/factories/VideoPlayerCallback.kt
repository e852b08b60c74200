package app.inject.factories

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.quarovex.data.valueobject.SpecialBlock

class VideoPlayerCallback(
    private val holder: VideoBlockViewHolder,
    private val block: SpecialBlock
) : YouTubePlayerCallback {

    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        // Skips a block whose video the tracker already holds, so listeners are not added twice.
        // Cueing starts at the beginning of the new video.
        if (holder.tracker.videoId != block.value.getIdFromUrl()) {
            youTubePlayer.addListener(holder.tracker)
            val videoId = block.value.getIdFromUrl()
            if (videoId != null) {
                youTubePlayer.cueVideo(videoId, 0f)
            }
        }
    }
}
