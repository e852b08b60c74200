/*
 * Hands a play request for a Podcast to the fragment's startPlayback, together with the
 * MediaController this handler was built with.
 */
package podcasts

import androidx.media3.session.MediaController
import com.quarovex.data.valueobject.Podcast
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastPlayHandler(
    private val fragment: PodcastsFragment,
    private val controller: MediaController
) {
    suspend operator fun invoke(podcast: Podcast) {
        fragment.startPlayback(podcast, controller)
    }
}
