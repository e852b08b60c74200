/*
 * Hands each PagingData from the view model to footerAdapter, using an unchecked cast from
 * PagingData<Any> to PagingData<DiffItem>.
 */
package podcasts

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastsPagingCollector(
    private val fragment: PodcastsFragment,
) {
    suspend fun collect(data: PagingData<Any>) {
        // submit data
        @Suppress("UNCHECKED_CAST")
        fragment.footerAdapter.submitPagingData(data as PagingData<DiffItem>)
    }
}
