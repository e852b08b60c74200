package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Mode 0 pages goods by 20, any other mode pages main goods by 5.
class PagingFlowLambda(
    val mode: Int,
    val viewModel: CityDataSource
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Upstream values must be Numbers; the city id is taken as a Long.
        val cityId = (value as Number).toLong()
        // Passes 3 for mode 0, otherwise 4, alongside the same mode.
        val pagingSource = DispatchingLambda(
            PageLoadLambda(viewModel, cityId, mode),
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
