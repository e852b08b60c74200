package app.addresses.choose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CityRepository
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import location.LocationPermissionChecker

class AddressesViewModel(
    addressesRepository: AddressSync,
    val regionsRepository: CityRepository,
    val locationProvider: LocationPermissionChecker,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Each emitted address list is copied into a new ArrayList; collection runs on IO, starts at
     * the first subscriber, and begins as loading without data.
     */
    val uiState = addressesRepository.getAddresses()
        .map { resource -> resource.map { addresses -> ArrayList(addresses) } }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.Companion.loadingWithoutData())
}
