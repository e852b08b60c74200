package podcasts

import androidx.media3.session.MediaController
import events.SeekEvent

class SeekHandler(
    private val controller: MediaController
) {
    suspend operator fun invoke(event: SeekEvent) {
        // Converted to Long for seekTo, which takes milliseconds.
        with(controller) { seekTo(event.position.toLong()) }
    }
}
