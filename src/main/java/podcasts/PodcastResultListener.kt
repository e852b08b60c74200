/*
 * Handles a result bundle by starting playback of the Podcast it carries, through the fragment's
 * startPlayback and the held controller.
 */
package podcasts

import android.os.Bundle
import androidx.media3.session.MediaController
import com.quarovex.data.valueobject.Podcast
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastResultListener(
    private val fragment: PodcastsFragment,
    private val controller: MediaController
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A bundle without this parcelable throws on the !!.
        bundle.getParcelable<Podcast>("result_key_podcast")!!
            .let { podcast ->
                fragment.startPlayback(podcast, controller)
            }
    }
}
