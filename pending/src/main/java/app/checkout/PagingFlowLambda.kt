/*
 * Turns paging parameters into a Pager flow and forwards every PagingData it yields into the
 * caller's collector with emitAll. There are two entry points. The four-argument call needs
 * repository, and the two-argument call needs viewModel. The secondary constructor leaves
 * repository null, so an instance built that way only supports the two-argument call.
 */
package app.checkout

import com.quarovex.data.valueobject.City
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits a paged city flow for the given id into the collector.
 */
internal class PagingFlowLambda(
    private val repository: CartSyncManager?,
    val mode: Int = 0,
    val viewModel: CityDataSource? = null,
) : suspend FlowCollector<PagingData<City?>?>.(Boolean, Long, Long?) -> Unit, suspend (FlowCollector<Any?>, Any?) -> Unit {

    // Mode 0 pages goods by 20, any other mode pages main goods by 5.
    constructor(mode: Int, viewModel: CityDataSource) : this(null, mode, viewModel)

    /**
     * Only p1 and p3 are used here; p2 and p4 are ignored, and p3 is the first argument to
     * CityPageLambda.
     */
    override suspend operator fun invoke(
        p1: FlowCollector<PagingData<City?>?>,
        p2: Boolean,
        p3: Long,
        p4: Long?,
    ) {
        val config: PagingConfig = PagingConfig(pageSize = 20)
        // This throws NullPointerException when the instance came from the secondary constructor,
        // since repository is then null.
        val repo: CartSyncManager = this@PagingFlowLambda.repository!!
        val factory: CityPageLambda = CityPageLambda(p3, repo, null)
        val start: Function0<PagingSource<Int, City?>> = ActionFactory(repo, factory, 3)
        // emitAll keeps this call suspended while the pager flow runs, so the collector receives
        // every page update.
        p1.emitAll(Pager<Int, City?>(config, null, start).flow)
    }

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The value must be a Number; an Int 7 becomes 7L, and anything else throws
        // ClassCastException.
        val cityId = (value as Number).toLong()
        // mode also picks the second argument: mode 0 gives 3, any other mode, e.g. 1, gives 4.
        // viewModel must be non-null here.
        val pagingSource = DispatchingLambda(
            PageLoadLambda(viewModel!!, cityId, mode),
            if (mode == 0) 3 else 4
        )
        collector.emitAll(
            Pager(
                PagingConfig(
                    if (mode == 0) 20 else 5
                ),
                null,
                pagingSource
            ).flow
        )
    }
}
