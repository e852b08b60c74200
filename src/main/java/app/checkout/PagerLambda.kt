/*
 * Builds a Pager for one id, paired with a state flow of metadata. Each call makes a new
 * FetchListResponseLambda from the stored search settings and the given id.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.paging.PagerWithMeta
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.MutableStateFlow

class PagerLambda(
    private val query: String,
    private val sorting: SortingV2,
    private val address: Address,
    private val categoryId: Int?,
    private val filters: List<Any>,
    private val searchText: String,
    private val storeId: String,
    private val repository: CartSyncManager,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(id: Long): PagerWithMeta {
        // Pages are requested 20 items at a time.
        val pagingConfig = PagingConfig(20)
        // Starts as null. The same flow goes to ActionFactory and into the returned PagerWithMeta,
        // so anything ActionFactory writes to it reaches the caller.
        val metaFlow = MutableStateFlow<Any?>(null)
        val listUseCase = FetchListResponseLambda(
            this.query,
            id,
            this.sorting,
            this.address,
            this.categoryId,
            this.filters,
            this.searchText,
            this.storeId,
            this.repository,
        )
        return PagerWithMeta(
            Pager<Int, Any>(
                config = pagingConfig,
                initialKey = null,
                pagingSourceFactory = ActionFactory(listUseCase, metaFlow, 2) as () -> PagingSource<Int, Any>,
            ),
            metaFlow,
        )
    }
}
