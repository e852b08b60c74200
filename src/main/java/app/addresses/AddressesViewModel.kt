/*
 * Exposes the address list and the results of two kinds of address requests as hot flows, all
 * started eagerly in viewModelScope on Dispatchers.IO. Callers push values into the trigger and
 * request flows. flatMapLatest turns each value into a fresh data-source or repository-task flow
 * and cancels the one still running.
 */
package app.addresses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressRepositoryTask
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.ShopDataSource
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Вью-модель адресов
 */
internal class AddressesViewModel(
    private val addressesRepository: AddressSync,
    regionsRepository: CityRepository
) : ViewModel() {

    /**
     * A StateFlow ignores a value equal to its current one, so a reload needs a new number, such
     * as the previous one plus one.
     */
    val reloadTrigger = MutableStateFlow(0)

    @Suppress("UNCHECKED_CAST")
    val addressesState = reloadTrigger.flatMapLatest {
        ShopDataSource(addressesRepository, 0).asFlow() as Flow<Resource<List<Address>>>
    }.stateIn(
        viewModelScope + Dispatchers.IO,
        SharingStarted.Eagerly,
        Resource.loadingWithoutData()
    )

    val addressSelectionRequests = MutableSharedFlow<Address>(extraBufferCapacity = 5)

    /**
     * With a replay of 0, results emitted while nothing collects are lost, and a new request
     * cancels an unfinished task.
     */
    val addressSelections = addressSelectionRequests.flatMapLatest {
        AddressRepositoryTask(addressesRepository, it, 1).asFlow()
    }.shareIn(
        viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0
    )

    val addressRemovalRequests = MutableSharedFlow<Address>(extraBufferCapacity = 5)

    val addressRemovals = addressRemovalRequests.flatMapLatest {
        AddressRepositoryTask(addressesRepository, it, 0).asFlow()
    }.shareIn(
        viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, 0
    )

}
