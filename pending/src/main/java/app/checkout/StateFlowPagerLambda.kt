/*
 * For a given stock id, builds a Pager with pages of 20 and a nullable filter-meta state flow.
 * Every DialogPagingSource the pager creates receives that state flow, and the caller gets the
 * pager and the flow together in a PagerWithMeta.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.PagerWithMeta
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.MutableStateFlow

internal class StateFlowPagerLambda(
    private val categoryId: Long,
    private val sorting: SortingV2,
    private val address: Address?,
    private val cityId: Int?,
    private val filters: List<Long>,
    private val repository: CartSyncManager
) : suspend (Long) -> PagerWithMeta<List<Long>, Stock> {
    override suspend fun invoke(stockId: Long): PagerWithMeta<List<Long>, Stock> {
        val config = PagingConfig(pageSize = 20)
        // The handler is created once for each call and shared by every DialogPagingSource the
        // factory makes.
        val handler = SimilarItemsPageLambda(
            categoryId,
            stockId,
            sorting,
            address,
            cityId,
            filters,
            repository
        )
        // The flow starts as null and is created once for each call, so all paging sources from
        // this pager see the same flow that the caller reads.
        val meta = MutableStateFlow<Map<SearchFilterType, List<TypeFilterMeta>?>?>(null)
        val pager = Pager(config = config, pagingSourceFactory = {
            DialogPagingSource(pageHandler = handler, meta = meta)
        })
        return PagerWithMeta(pager, meta)
    }
}
