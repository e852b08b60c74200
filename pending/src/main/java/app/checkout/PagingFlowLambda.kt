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
    private val repository: CartSyncManager,
) : suspend FlowCollector<PagingData<City?>?>.(Boolean, Long, Long?) -> Unit {
    override suspend operator fun invoke(
        p1: FlowCollector<PagingData<City?>?>,
        p2: Boolean,
        p3: Long,
        p4: Long?,
    ) {
        // Each page asks for 20 cities; by Paging's default the first load asks for three times
        // that.
        val config: PagingConfig = PagingConfig(pageSize = 20)
        val repo: CartSyncManager = this@PagingFlowLambda.repository
        val factory: CityPageLambda = CityPageLambda(p3, repo, null)
        val start: Function0<PagingSource<Int, City?>> = ActionFactory(repo, factory, 3)
        // emitAll keeps this collector suspended and forwards every PagingData the pager produces.
        p1.emitAll(Pager<Int, City?>(config, null, start).flow)
    }
}
