package podcasts

import androidx.paging.PagingData
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastsPagingCollector(
    private val fragment: PodcastsFragment,
) {
    /**
     * Called for every pagingFlow emission. The data goes to footerAdapter unchanged.
     */
    suspend fun collect(data: PagingData<Any>) {
        // submit data
        fragment.footerAdapter.submitData(data)
    }
}
