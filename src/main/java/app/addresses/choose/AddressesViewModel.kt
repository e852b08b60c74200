package app.addresses.choose

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.ShopDataSource
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.NearMeAddress
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.data.valueobject.NearRoute
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.SearchSuggestAddress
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
     * Each emitted address list is copied into a new ArrayList, with the rows to look near;
     * collection runs on IO, starts at the first subscriber, and begins as loading without data.
     */
    @Suppress("UNCHECKED_CAST")
    val uiState = ShopDataSource(addressesRepository, 0).asFlow()
        .map { resource -> Resource(resource.status, (resource.data as List<Address>?)?.let { ArrayList(it) }, resource.error) }
        .map { model ->
            // While loading, the resource is forwarded untouched, so the synthetic entries appear
            // only once data settles.
            if (model.isLoading) return@map model
            val addresses = ArrayList<Address>()
            savedStateHandle.get<Address>("address")?.let { if (it is SearchSuggestAddress) addresses.add(it) }
            // The order of entries is fixed: [NearRoute, NearMe, saved..., NearPoint], after any
            // saved SearchSuggestAddress.
            if (savedStateHandle.get<Boolean>("forStores") == true) addresses.add(NearRoute(-5L, "", "", 0.0, 0.0, false, false, null))
            // A failed location check counts as no location.
            val location = try { locationProvider.checkLocation(false) } catch (ex: Exception) { null }
            if (location != null) addresses.add(NearMeAddress(location))
            model.data?.let { addresses.addAll(it) }
            // NearPointAddress is always appended: the live location, else the region's last
            // location, else a blank one.
            addresses.add(NearPointAddress(location ?: regionsRepository.getCurrentLocation() ?: Location("")))
            model.withData(addresses)
        }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.Companion.loadingWithoutData())
}
