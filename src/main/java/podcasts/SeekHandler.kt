package podcasts

import androidx.media3.session.MediaController

class SeekHandler(
    private val controller: MediaController
) {
    suspend operator fun invoke(position: Long) {
        // The slider value is the position in milliseconds, as seekTo takes it.
        with(controller) { seekTo(position) }
    }
}
