package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.cyvizo.PagerWithMeta
import app.util3.SuspendFunction42
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

private class SortedItemsPager(
    private val sorting: SortingV2,
    private val query: String,
    private val itemsRepository: CartSyncManager,
) : SuspendFunction42<FlowCollector<PagerWithMeta<Any>>, Boolean, Long, Long?, Unit> {

    override suspend fun invoke(
        collector: FlowCollector<PagerWithMeta<Any>>,
        enabled: Boolean,
        variants: Long,
        cityId: Long?,
    ) {
        // Pages load 20 items at a time.
        val pagingConfig = PagingConfig(pageSize = 20)
        // Starts as null and is shared between the paging source factory and the emitted result,
        // so consumers see warnings as pages load.
        val warningsFlow = MutableStateFlow<List<connection.virtual.WarningItem?>?>(null)
        val pager = Pager(
            config = pagingConfig,
            pagingSourceFactory = ItemsSearchViewModel(
                CitySortedWarningsLambda(
                    variants,
                    sorting,
                    query,
                    itemsRepository,
                ),
                warningsFlow,
                4,
            ),
        )
        // Each invocation builds a fresh Pager.
        collector.emit(PagerWithMeta(pager, warningsFlow))
    }
}
