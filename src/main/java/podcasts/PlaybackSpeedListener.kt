/*
 * Listens for a bundle result, reads a float speed from it and applies that speed to the
 * controller's playback parameters through withSpeed.
 */
package podcasts

import android.os.Bundle
import androidx.media3.session.MediaController

class PlaybackSpeedListener(
    private val controller: MediaController
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getFloat("result_key_speed")
            .let { speed ->
                controller.playbackParameters = controller.playbackParameters.withSpeed(speed)
            }
    }
}
