/*
 * Toggles the MediaController between pause and play depending on isPlaying; the view argument is
 * not read.
 */
package podcasts

import android.view.View
import androidx.media3.session.MediaController

class PlayPauseToggler(
    private val controller: MediaController
) {
    suspend operator fun invoke(view: View) {
        with(controller) { if (isPlaying) pause() else play() }
    }
}
