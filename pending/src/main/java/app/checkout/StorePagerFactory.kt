/*
 * Builds a pager of 20-item pages and returns it together with the state flow that its paging
 * sources read their request from.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.PagerWithMeta
import kotlinx.coroutines.flow.MutableStateFlow

class StorePagerFactory(
    private val repository: CartSyncManager,
) {

    fun create(): PagerWithMeta<Int, Any> {
        val config = PagingConfig(pageSize = 20)
        val flow = MutableStateFlow<Any?>(null)
        // Paging calls this factory for each new source, and every source shares the same flow and
        // repository.
        val pager = Pager(
            config = config,
            pagingSourceFactory = {
                ItemsSearchViewModel(
                    request = flow,
                    localSource = repository,
                )
            }
        )
        return PagerWithMeta(pager, flow)
    }

}
