/*
 * Passes a playback position unchanged to the fragment's updateProgress.
 */
package podcasts

import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PlaybackPositionUpdater(
    private val fragment: PodcastsFragment
) {
    suspend operator fun invoke(position: Long) {
        fragment.updateProgress(position)
    }
}
