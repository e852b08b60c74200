/*
 * Builds a pager of search items for one city, 20 per page, along with a state flow that starts as
 * null. The request builder and the flow are both handed to SelectionSyncAction, which acts as the
 * pager's paging-source factory. The same flow is returned with the pager, so callers share the
 * instance that factory holds.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.flow.MutableStateFlow

class SearchPagerLambda(
    val repository: CartSyncManager,
    private val query: String?
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(cityId: Long): PagerWithMeta {
        val config = PagingConfig(
            pageSize = 20
        )
        val factory: SearchRequestBuilder = SearchRequestBuilder(cityId, query, repository)
        val stateFlow: MutableStateFlow<SingleListResponse<Item>?> = MutableStateFlow(null)
        val factory2: SelectionSyncAction =
            SelectionSyncAction(repository, factory, stateFlow, 0)
        // The null initial key means the first load asks the paging source for a page with no key.
        val pager: Pager<Int, Item> = Pager<Int, Item>(config, null, factory2 as () -> PagingSource<Int, Item>)
        return PagerWithMeta(pager, stateFlow)
    }
}
