/*
 * Acts as the transformLatest body for AddressViewModel's streams. For each upstream value it
 * builds one flow from the view model's AddressSync, chosen by caseId, and forwards all of that
 * flow's emissions to the collector. Because transformLatest cancels a running body when a new
 * value arrives, only the newest input's flow keeps emitting.
 */
package addressedit

import app.checkout.AddressRepositoryTask
import app.checkout.AddressSuggestFetcher
import app.checkout.AddressSync
import app.checkout.AddressSuggestLoader
import app.checkout.ShopDataSource
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

// Maps each source stream of AddressViewModel (selected by caseId) to the matching repository flow.
class ResourceFlowLambda(viewModel: AddressViewModel, caseId: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    private var caseId = 0
    private val viewModel: AddressViewModel

    init {
        this.viewModel = viewModel
        this.caseId = caseId
    }

    override suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val addressesRepository: AddressSync = viewModel.addressesRepository
        var flow: Flow<Any?>
        when (caseId) {
            0 -> flow = ShopDataSource(addressesRepository, 0).asFlow()
            // The !! throws NullPointerException on a null Address. Cases 1 and 2 differ only in
            // the mode passed to AddressRepositoryTask.
            1 -> flow = AddressRepositoryTask(addressesRepository, (value as Address?)!!, 1).asFlow()
            2 -> flow = AddressRepositoryTask(addressesRepository, (value as Address?)!!, 0).asFlow()
            3 -> {
                val query = value as String?
                if (query != null && query.length != 0) {
                    // Waits for a non-null current city id and restarts the suggestion load for
                    // each new id, so a city change re-runs the same query.
                    flow = viewModel.regionsRepository.citiesDao.observeCurrentCityId()
                        .filterNotNull()
                        .transformLatest { cityId ->
                            emitAll(AddressSuggestLoader(addressesRepository, (cityId as Number).toLong(), query).asFlow())
                        }
                } else {
                    // An empty query yields an empty list, a missing one no data.
                    flow = flowOf(Resource.success(if (query != null) emptyList<Any>() else null))
                }
            }
            else -> {
                // Any caseId outside 0 to 3 expects a Pair of numbers: (55.75, 37.61) gives
                // latitude 55.75 and longitude 37.61. Any other type throws ClassCastException.
                val pair: Pair<*, *> = value as Pair<*, *>
                val latitude: Double = (pair.first as Number).toDouble()
                val longitude: Double = (pair.second as Number).toDouble()
                flow = AddressSuggestFetcher(addressesRepository, latitude, longitude).asFlow()
            }
        }
        // Suspends until the chosen flow completes or the body is cancelled by a newer value.
        collector.emitAll(flow)
    }
}
