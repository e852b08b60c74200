/*
 * Refreshes the distance filters with routes between two addresses. It first emits the visible
 * filters with every DistanceFilterable set through withFlags(true, true). It then fetches the
 * routes on the IO dispatcher through RouteAddressesLambda and emits the filters again with those
 * routes attached. All other filters pass through unchanged each time.
 */
package app.checkout.ui

import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import ru.alneria.sdk.routing.TrafficRoute
import kotlinx.coroutines.withContext

suspend fun distanceFilterCoroutine(
        viewModel: StoresForOrderViewModel,
        from: Address,
        to: Address
) {
    try {
        viewModel.filtersState.tryEmit(viewModel.visibleFilters.value.map { filterable ->
            if (filterable is CheckFilterable.DistanceFilterable)
                filterable.withFlags(true, true)
            else
                filterable
        })
        val routes = withContext(Dispatchers.IO) {
            RouteAddressesLambda(viewModel,
                from,
                to
            )(this)
        }
        viewModel.filtersState.tryEmit(viewModel.visibleFilters.value.map { filterable ->
            if (filterable is CheckFilterable.DistanceFilterable)
                filterable.withRoutes(routes as List<TrafficRoute>)
            else
                filterable
        })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // On any other failure the distance flags are set back to false and the exception goes to
        // refreshEvents.
        viewModel.filtersState.tryEmit(viewModel.visibleFilters.value.map { filterable ->
            if (filterable is CheckFilterable.DistanceFilterable)
                filterable.withFlags(false, false)
            else
                filterable
        })
        viewModel.refreshEvents.tryEmit(e)
        e.printStackTrace()
    }
}
