/*
 * Builds a pager over a store's items with twenty per page, loaded through a request bound to the
 * sorting and user, and pairs it with a meta flow starting at null.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.Sorting
import kotlinx.coroutines.flow.MutableStateFlow

class OrderPagerBuilder(
    private val sorting: Sorting,
    private val userId: Long,
    private val repository: CartSyncManager,
) {
    suspend operator fun invoke(storeId: Long): PagerWithMeta {
        val pagingConfig = PagingConfig(pageSize = 20)
        val loader = PagedItemRequestLambda(storeId, sorting, userId, repository)
        val metaFlow = MutableStateFlow<Meta?>(null)
        // Every paging source the factory creates gets this same loader and meta flow.
        val pager = Pager(pagingConfig,
            pagingSourceFactory = { CartPagingSource(repository, loader, metaFlow) })
        return PagerWithMeta(pager, metaFlow)
    }
}
