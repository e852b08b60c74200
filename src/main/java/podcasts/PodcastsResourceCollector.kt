/*
 * Applies a view-model Resource to the screen. LOADING and ERROR change nothing here, while
 * SUCCESS updates the share menu item and the list adapter.
 */
package podcasts

import com.quarovex.data.valueobject.PodcastsPrompt
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastsResourceCollector(
    private val fragment: PodcastsFragment,
) {
    suspend fun collect(data: Resource<*>) {
        // On SUCCESS, a null or empty shareText hides the share item, and a null shareMenuItem
        // skips that step. The raw data goes to listAdapter either way.
        when (data.status) {
            // progress & error
            Resource.Status.LOADING -> Unit
            Resource.Status.ERROR -> Unit
            // success
            Resource.Status.SUCCESS -> {
                // menu item
                fragment.shareMenuItem?.isVisible = !(data.data as PodcastsPrompt?)?.shareText.isNullOrEmpty()
                // data
                fragment.listAdapter.setItem(data.data)
            }
        }
    }
}
