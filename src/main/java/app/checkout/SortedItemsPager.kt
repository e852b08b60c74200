/*
 * Each invocation builds a fresh Paging 3 Pager over a PagingSourceProvider that wraps a
 * CitySortedWarningsLambda with the stored sorting, query and repository plus the variants
 * argument. It then emits the Pager once, paired with its meta state flow.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.PagerWithMeta
import app.paging.PagingSourceProvider
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class SortedItemsPager(
    private val sorting: SortingV2?,
    private val query: String,
    private val itemsRepository: CartSyncManager,
) : suspend (FlowCollector<PagerWithMeta>, Boolean, Long, Long?) -> Unit {
    /** The form the favourites flow builds it by: continuation last. */
    constructor(sorting: SortingV2?, query: String?, itemsRepository: CartSyncManager, continuation: Any?) : this(sorting, query.orEmpty(), itemsRepository)


    override suspend fun invoke(
        collector: FlowCollector<PagerWithMeta>,
        enabled: Boolean,
        variants: Long,
        cityId: Long?,
    ) {
        // Twenty items per page; PagingConfig's defaults derive the rest, e.g. an initial load of
        // 3 × 20 = 60 items.
        val pagingConfig = PagingConfig(pageSize = 20)
        // Starts null and is handed both to the paging source factory and to the emitted wrapper,
        // so the consumer observes the same flow the source receives.
        val warningsFlow = MutableStateFlow<Meta?>(null)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = PagingSourceProvider(
                CitySortedWarningsLambda(
                    variants,
                    sorting,
                    query,
                    itemsRepository,
                ),
                meta = warningsFlow,
                kind = 4,
            ),
        )
        collector.emit(PagerWithMeta(pager, warningsFlow))
    }
}
