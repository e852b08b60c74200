/*
 * Holds the address-search state: a reload counter and the query text drive the suggestions flow,
 * and regions exposes the current city; both are shared as StateFlows whose upstream runs on
 * Dispatchers.IO.
 */
package store.search.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CityRepository
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class StoresSearchViewModel(
    addressesRepository: AddressSync,
    regionsRepository: CityRepository
) : ViewModel()
{
    val reloadTrigger: MutableStateFlow<Int> = MutableStateFlow(value = 0)
    val queryFlow: MutableStateFlow<String> = MutableStateFlow(value = "")
    /**
     * Each reload value restarts the inner query flow, which replays its current value, so a retry
     * reruns the same search; an empty query shows saved addresses and any new query cancels the
     * previous lookup.
     */
    val suggestions = reloadTrigger.flatMapLatest {
        queryFlow.flatMapLatest { query ->
            if (query.isEmpty()) addressesRepository.observeSavedAddresses()
            else addressesRepository.findAddresses(query)
        }
    }
    .stateIn(scope = viewModelScope + Dispatchers.IO,
             started = SharingStarted.WhileSubscribed(),
             initialValue = Resource.loadingWithoutData())
    /**
     * Null until the repository first emits; WhileSubscribed() with no timeout stops the upstream
     * as soon as the last collector leaves and restarts it on the next subscription.
     */
    val regions: StateFlow<City?> = regionsRepository.observeCities()
        .stateIn(scope = viewModelScope + Dispatchers.IO,
                 started = SharingStarted.WhileSubscribed(),
                 initialValue = null)
}
