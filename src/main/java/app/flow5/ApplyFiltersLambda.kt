package app.flow5

import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable.DistanceFilterable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import ru.alneria.sdk.routing.TrafficRoute
import kotlinx.coroutines.withContext

internal class ApplyFiltersLambda(
    private val viewModel: StockStoresViewModel,
    private val from: Address?,
    private val to: Address?
) {
    suspend operator fun invoke() {
        try {
            // Mark distance filters as loading while the route is looked up
            viewModel.filters.tryEmit(
                viewModel.filteredStores.value.map { filterable ->
                    if (filterable is DistanceFilterable) filterable.withFlags(true, true) else filterable
                })
            // The route lookup runs on the IO dispatcher, and the results are applied back on the
            // caller's context.
            val routes = withContext(Dispatchers.IO) {
                AddressRouteLambda(viewModel, from, to).invoke()
            }
            // The stores are re-read from filteredStores.value after the lookup, so the current
            // list gets the routes.
            viewModel.filters.tryEmit(
                viewModel.filteredStores.value.map { filterable ->
                    if (filterable is DistanceFilterable) filterable.withRoutes(
                        routes as List<TrafficRoute>
                    ) else filterable
                })
        } catch (e: Exception) {
            // On any failure, distance filters leave the loading state without a route, and the
            // exception is sent to events; a cancellation (the screen stopped) is not reported.
            viewModel.filters.tryEmit(
                viewModel.filteredStores.value.map { filterable ->
                    if (filterable is DistanceFilterable) filterable.withFlags(false, false) else filterable
                })
            if (e is CancellationException) throw e
            viewModel.events.tryEmit(e)
            e.printStackTrace()
        }
    }
}
