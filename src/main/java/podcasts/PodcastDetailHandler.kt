/*
 * Navigates from the fragment's NavController with ActionToPodcast built from the chosen Podcast.
 */
package podcasts

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Podcast
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastDetailHandler(
    private val fragment: PodcastsFragment
) {
    suspend operator fun invoke(podcast: Podcast) {
        fragment.findNavController().navigate(ActionToPodcast(podcast))
    }
}
