/*
 * Navigates with PlaybackSpeedAction carrying the MediaController's playback speed as read at
 * click time; the view argument is not used.
 */
package podcasts

import android.view.View
import androidx.media3.session.MediaController
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.PlaybackSpeedAction
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class SpeedNavigationHandler(
    private val fragment: PodcastsFragment,
    private val controller: MediaController
) {
    suspend operator fun invoke(view: View) {
        fragment.findNavController()
            .navigate(PlaybackSpeedAction(controller.playbackParameters.speed))
    }
}
