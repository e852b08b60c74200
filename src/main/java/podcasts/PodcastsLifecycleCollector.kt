/*
 * Runs PodcastsControllerCollector for host each time the fragment's view lifecycle reaches state,
 * and cancels that run's scope when the lifecycle drops below it.
 */
package podcasts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastsLifecycleCollector(
    private val fragment: PodcastsFragment,
    private val state: Lifecycle.State,
    private val host: PodcastsFragment,
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so collect does not
        // return before then.
        fragment.viewLifecycleOwner.repeatOnLifecycle(state) {
            PodcastsControllerCollector(host).collect(this)
        }
    }
}
