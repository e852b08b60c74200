package app.addresses.choose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.ShopDataSource
import com.quarovex.data.valueobject.Address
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
    @Suppress("UNCHECKED_CAST")
    val uiState = ShopDataSource(addressesRepository, 0).asFlow()
        .map { resource -> Resource(resource.status, (resource.data as List<Address>?)?.let { ArrayList(it) }, resource.error) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.Companion.loadingWithoutData())
}
