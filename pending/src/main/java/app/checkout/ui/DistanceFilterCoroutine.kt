package app.checkout.ui

import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CheckFilterable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks distance filters as loading, fetches routes off the main thread, then attaches them. On
 * failure it resets them to not loading and no data and reports the error. Each emit maps
 * visibleFilters as it is at that moment.
 */
suspend fun distanceFilterCoroutine(
        viewModel: StoresForOrderViewModel,
        from: Address,
        to: Address
) {
    try {
        viewModel.filtersState.tryEmit(viewModel.visibleFilters.value.map { filterable ->
            if (filterable is CheckFilterable.DistanceFilterable)
                filterable.withFlags(isLoading = true, hasData = true)
            else
                filterable
        })
        val routes = withContext(Dispatchers.IO) {
            routeAddressesLambda(viewModel,
                from,
                to
            )
        }
        viewModel.filtersState.tryEmit(viewModel.visibleFilters.value.map { filterable ->
            if (filterable is CheckFilterable.DistanceFilterable)
                filterable.withRoutes(routes)
            else
                filterable
        })
    } catch (e: Exception) {
        viewModel.filtersState.tryEmit(viewModel.visibleFilters.value.map { filterable ->
            if (filterable is CheckFilterable.DistanceFilterable)
                filterable.withFlags(isLoading = false, hasData = false)
            else
                filterable
        })
        viewModel.refreshEvents.reportError(e)
        e.printStackTrace()
    }
}
